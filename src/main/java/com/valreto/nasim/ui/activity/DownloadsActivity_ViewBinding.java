/*
 * Binds the eight annotated views of DownloadsActivity from a source view and clears them on
 * unbind. The constructor assigns the recycler view, the two header containers and the five action
 * views. The recycler view is checked for type; the others are taken as plain Views. unbind nulls
 * every field once and throws on a second call.
 */
package com.valreto.nasim.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class DownloadsActivity_ViewBinding implements Unbinder {
  private DownloadsActivity target;

  /**
   * Each lookup throws if its id is missing from the layout, so the activity's click wiring can
   * rely on every field being set.
   */
  public DownloadsActivity_ViewBinding(DownloadsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.selectedView = Utils.findRequiredView(source, R.id.selected_view, "field 'selectedView'");
    target.unseletedView = Utils.findRequiredView(source, R.id.unseleted_view, "field 'unseletedView'");
    target.selectAll = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll'");
    target.multiSelect = Utils.findRequiredView(source, R.id.multi_select, "field 'multiSelect'");
    target.deleteAll = Utils.findRequiredView(source, R.id.deleteAll, "field 'deleteAll'");
    target.deleteSelected = Utils.findRequiredView(source, R.id.delete_selected_all, "field 'deleteSelected'");
    target.deSelectAll = Utils.findRequiredView(source, R.id.deselect_all, "field 'deSelectAll'");
  }

  @Override
  public void unbind() {
    // The cleared target marks the binding as used up, which is how a repeat call is detected.
    DownloadsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.selectedView = null;
    target.unseletedView = null;
    target.selectAll = null;
    target.multiSelect = null;
    target.deleteAll = null;
    target.deleteSelected = null;
    target.deSelectAll = null;
  }
}
