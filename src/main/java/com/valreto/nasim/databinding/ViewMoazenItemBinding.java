/*
 * Declares the abstract binding for a list row with a checkbox, download and play buttons, a
 * progress circle, a seek bar with run and total times, and a title, each exposed as a public
 * final field. The row's Moazen object is kept in the bindable mMoazen and set through setMoazen,
 * which the implementation uses to schedule a rebind.
 */
package com.valreto.nasim.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valreto.nasim.ui.fragment.settings.extend.Moazen;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;

public abstract class ViewMoazenItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageButton download;
    public final SeekBar mediaSeekbar;
    public final ImageView pause;
    public final ImageView play;
    public final ImageButton play1;
    public final FrameLayout playPauseLayout;
    public final LinearLayout playerLayout;
    public final TextView runTime;
    public final FrameLayout seekbarLayout;
    public final MagicProgressCircle taskPb;
    public final TextView title;
    public final TextView totalTime;
    /**
     * Bindable, so a change can be reported to property-change callbacks; this package's
     * implementation draws only the title from it.
     */
    @Bindable
    protected Moazen mMoazen;

    /**
     * The constructor only stores the views. The subclass passes them in this parameter order, so
     * adding or reordering a parameter must be matched there.
     */
    protected ViewMoazenItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CheckBox checkBox
        , ImageButton download
        , SeekBar mediaSeekbar
        , ImageView pause
        , ImageView play
        , ImageButton play1
        , FrameLayout playPauseLayout
        , LinearLayout playerLayout
        , TextView runTime
        , FrameLayout seekbarLayout
        , MagicProgressCircle taskPb
        , TextView title
        , TextView totalTime
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.download = download;
        this.mediaSeekbar = mediaSeekbar;
        this.pause = pause;
        this.play = play;
        this.play1 = play1;
        this.playPauseLayout = playPauseLayout;
        this.playerLayout = playerLayout;
        this.runTime = runTime;
        this.seekbarLayout = seekbarLayout;
        this.taskPb = taskPb;
        this.title = title;
        this.totalTime = totalTime;
    }
    public abstract void setMoazen(Moazen Moazen);
}
