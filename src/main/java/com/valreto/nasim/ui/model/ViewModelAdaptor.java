/*
 * Describes one list row: an optional category id, its position, a type code and an optional
 * title, set by whichever of the three constructors fits.
 */
package com.valreto.nasim.ui.model;

public class ViewModelAdaptor {

    public Long id;
    public int positionInList;
    public int type;
    public String title;

    public ViewModelAdaptor(Long categoryId, int position, int type) {

        this.id = categoryId;
        this.positionInList = position;
        this.type = type;
    }

    public ViewModelAdaptor(int position, int type) {
        this.positionInList = position;
        this.type = type;
    }

    public ViewModelAdaptor(int type, String titleTemp) {
        this.type = type;
        title = titleTemp;
    }

}
