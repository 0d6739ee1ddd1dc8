/*
 * Shows downloaded items in a list with a selection mode. A long press marks an item and turns the
 * mode on; while it is on, taps toggle selection instead of opening the item. Every selection
 * change calls the header listener and rebinds all rows, so title colours follow each item's
 * selected flag. Outside selection mode, a tap looks the item up in the download database on a
 * background job and opens it with the activity chosen by its stored type. The caller supplies the
 * item list and owns it, including the selected flags.
 */
package com.valreto.nasim.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valreto.nasim.databinding.ViewDownloadItemBinding;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.model.DownloadedItem;
import com.valreto.nasim.platform.utility.AsyncJob;
import com.valreto.nasim.platform.utility.FileOpen;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.activity.GalleryActivity;
import com.valreto.nasim.ui.activity.PlayerActivity;
import com.valreto.nasim.ui.activity.WebViewActivity;
import com.valreto.nasim.ui.listener.ChangeHeaderListener;
import com.valreto.nasim.ui.view.DownloadViewHolder;
import com.sibvas.hodhod.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplied through setDownloadedItemses and may be null until then; getItemCount treats null
     * as empty. Selected flags live on these items, not in the adapter.
     */
    private List<DownloadedItem> downloadedItemses;
    private final ChangeHeaderListener changeHeaderListener;
    /**
     * True while selection mode is on. A long press sets it; a tap that leaves no item selected
     * clears it, and setLongPressed can also change it.
     */
    private boolean longPressed;
    private int selectCategory = -1;

    public DownloadsAdapter(ChangeHeaderListener changeHeaderListener) {
        this.changeHeaderListener = changeHeaderListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewDownloadItemBinding binder = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_download_item, parent, false);
        return new DownloadViewHolder(binder);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final DownloadViewHolder dHolder = (DownloadViewHolder) holder;

        dHolder.binding.setTask(downloadedItemses.get(position));
        // Rows are rebound on every selection change, so both branches set a colour to overwrite
        // whatever a recycled row showed before.
        if (downloadedItemses.get(position).isSelected())
            dHolder.binding.titleText.setTextColor(Utility.getActivity().getResources().getColor(R.color.textColorSecond));
        else
            dHolder.binding.titleText.setTextColor(Utility.getActivity().getResources().getColor(R.color.textColor));
        // The listeners read the position back from this tag when the event fires, not from the
        // bind-time variable.
        dHolder.itemView.setTag(position);
        // Selects the item and enters selection mode, then rebinds all rows so the title colours
        // follow the new selection. Returning true consumes the press so no click follows it.
        dHolder.itemView.setOnLongClickListener(v -> {

            int localposition = (int) v.getTag();
            downloadedItemses.get(localposition).setSelected(true);
            longPressed = true;
            changeHeaderListener.setHeaderState();
            notifyDataSetChanged();
            return true;
        });

        dHolder.itemView.setOnClickListener(v -> {
            int localposition = (int) v.getTag();
            DownloadedItem item = downloadedItemses.get(localposition);
            // Example: with two items selected, tapping one leaves one selected and the mode stays
            // on. Tapping the last one gives a count of zero and turns the mode off.
            if (longPressed) {
                item.setSelected(!item.isSelected());
                if (getSizeOfLongPressSelected() > 0)
                    longPressed = true;
                else
                    longPressed = false;
                changeHeaderListener.setHeaderState();
                notifyDataSetChanged();
            } else {
                showItem(item.getId());
            }
        });
        dHolder.binding.executePendingBindings();
    }

    /**
     * Only the first database match for the id is used, and nothing happens when there is none.
     * Type 18 opens the gallery, 19 and 20 the player, and 25 the web view with mode 1. Any other
     * type is passed to FileOpen as a file at the stored path. Exceptions go to Utility.report
     * instead of being thrown.
     */
    public void showItem(int id) {
        (new AsyncJob.AsyncJobBuilder<MediaTaskModel>()).doInBackground(() ->
        {
            List<MediaTaskModel> temp;
            temp = Application.getDownloadDatabase(Utility.getActivity()).mediaTaskDao().getsById(id);
            if (temp != null && temp.size() > 0)
                return temp.get(0);
            return null;
        }).doWhenFinished(listDoWhenFinishedInterface -> {
            MediaTaskModel mediaTaskModel = (MediaTaskModel) listDoWhenFinishedInterface;
            if (mediaTaskModel != null) {
                try {

                    if (mediaTaskModel.getType() == 18) {
                        Utility.getActivity().startActivity(GalleryActivity.newInstance(Utility.getActivity(), mediaTaskModel.getPath()));
                    } else if (mediaTaskModel.getType() == 19 ||
                            mediaTaskModel.getType() == 20) {
                        Utility.getActivity().startActivity(PlayerActivity.newInstance(Utility.getActivity(), mediaTaskModel.getPath()));
                    } else if (mediaTaskModel.getType() == 25) {
                        Utility.getActivity().startActivity(WebViewActivity.newInstance(Utility.getActivity(), 1,mediaTaskModel.getPath()));
                    } else {
                        try {
                            FileOpen.openFile(Utility.getActivity(), new File(mediaTaskModel.getPath()));
                        } catch (Exception e) {
                            Utility.report(e);
                        }
                    }


                } catch (Exception e) {
                    Utility.report(e);
                }
            }
        }).create().start();
    }

    @Override
    public int getItemCount() {
        return downloadedItemses == null ? 0 : downloadedItemses.size();
    }

    /**
     * Counts selected items; used after each toggle to decide whether selection mode continues.
     * Requires the list to be set.
     */
    private int getSizeOfLongPressSelected() {
        int size = 0;
        for (int i = 0; i < downloadedItemses.size(); i++) {
            if (downloadedItemses.get(i).isSelected())
                size += 1;
        }
        return size;
    }

    /**
     * Returns the ids of selected items in list order, or an empty list when none is selected.
     */
    public List<Integer> getAllLongPressSelected() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < downloadedItemses.size(); i++) {
            if (downloadedItemses.get(i).isSelected())
                ids.add(downloadedItemses.get(i).getId());
        }
        return ids;
    }

    public List<DownloadedItem> getDownloadedItemses() {
        return downloadedItemses;
    }

    /**
     * Replaces only the reference; the list redraws only after the caller notifies the adapter.
     */
    public void setDownloadedItemses(List<DownloadedItem> downloadedItemses) {
        this.downloadedItemses = downloadedItemses;
    }

    public boolean isLongPressed() {
        return longPressed;
    }

    /**
     * Changes the mode flag and refreshes the header; items' selected flags and bound rows are
     * left as they are.
     */
    public void setLongPressed(boolean longPressed) {
        this.longPressed = longPressed;
        changeHeaderListener.setHeaderState();
    }

    public int getSelectCategory() {
        return selectCategory;
    }

    public void setSelectCategory(int selectCategory) {
        this.selectCategory = selectCategory;
    }
}
