/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.valreto.nasim.ui.listener;

public interface UserChangeEvent {
}
