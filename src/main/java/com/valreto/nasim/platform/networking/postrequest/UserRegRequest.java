/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.valreto.nasim.platform.networking.postrequest;

public class UserRegRequest {
}
