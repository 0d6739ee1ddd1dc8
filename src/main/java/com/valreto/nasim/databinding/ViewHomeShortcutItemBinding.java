/*
 * Declares the abstract binding for a layout that holds ten LinearLayoutCompat containers, each
 * exposed as a public final field so code holding the binding reaches them directly. The
 * constructor forwards the parent's arguments and stores the views it is handed. The subclass
 * decides which mapped view goes to which parameter, so the parameter order here and its argument
 * order must stay in step.
 */
package com.valreto.nasim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

public abstract class ViewHomeShortcutItemBinding extends ViewDataBinding {
    public final LinearLayoutCompat amakenMazhabi;
    public final LinearLayoutCompat dateConvert;
    public final LinearLayoutCompat estekhareh;
    public final LinearLayoutCompat namazGhaza;
    public final LinearLayoutCompat oghatSharei;
    public final LinearLayoutCompat qible;
    public final LinearLayoutCompat quran;
    public final LinearLayoutCompat rakatShomar;
    public final LinearLayoutCompat zekrShomar;
    public final LinearLayoutCompat ziaratOnline;

    protected ViewHomeShortcutItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayoutCompat amakenMazhabi
        , LinearLayoutCompat dateConvert
        , LinearLayoutCompat estekhareh
        , LinearLayoutCompat namazGhaza
        , LinearLayoutCompat oghatSharei
        , LinearLayoutCompat qible
        , LinearLayoutCompat quran
        , LinearLayoutCompat rakatShomar
        , LinearLayoutCompat zekrShomar
        , LinearLayoutCompat ziaratOnline
    ) {
        // The subclass in this package passes 0 here, since it observes no data fields.
        super(bindingComponent, root, localFieldCount);
        this.amakenMazhabi = amakenMazhabi;
        this.dateConvert = dateConvert;
        this.estekhareh = estekhareh;
        this.namazGhaza = namazGhaza;
        this.oghatSharei = oghatSharei;
        this.qible = qible;
        this.quran = quran;
        this.rakatShomar = rakatShomar;
        this.zekrShomar = zekrShomar;
        this.ziaratOnline = ziaratOnline;
    }
}
