/*
 * Click callback that receives the clicked position as an int.
 */
package com.valreto.nasim.ui.listener;

public interface OnClickFilter {
    void onCLick(int postistion);
}
