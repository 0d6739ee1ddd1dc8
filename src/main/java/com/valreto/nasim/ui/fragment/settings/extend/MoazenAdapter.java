/*
 * Shows a list of Moazen items where each row has a checkbox for single selection and a player
 * layout that is visible on one row at most. A row counts as selected when the path from
 * Utility.createPath matches the URI stored in Utils. Ticking a row clears every other selection
 * and stores that path only if the file exists; otherwise it stores "". The holder calls setPos
 * through PlayerVisiblePos to choose which row shows its player.
 */
package com.valreto.nasim.ui.fragment.settings.extend;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valreto.nasim.databinding.ViewMoazenItemBinding;
import com.valreto.nasim.platform.utility.Constants;
import com.valreto.nasim.platform.utility.Util;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.listener.PlayerVisiblePos;
import com.valreto.nasim.ui.view.MoazenViewHolder;
import com.valreto.ofogh.util.Utils;
import com.sibvas.hodhod.R;

import java.util.List;

public class MoazenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PlayerVisiblePos {

    private final Context mContext;
    private final List<Moazen> moazens;
    Utils utils;
    /**
     * -1 matches no adapter position, so no row shows its player until setPos is called.
     */
    int playerPos = -1;
    /**
     * Set while a checkbox click is being handled, so that a second click arriving meanwhile
     * returns early; it is read and written only through synchronized methods.
     */
    private boolean lock = false;

    public MoazenAdapter(Context context, List<Moazen> moazens) {
        this.mContext = context;
        this.moazens = moazens;
        utils = Utils.getInstance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewMoazenItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_moazen_item, parent, false);
        return new MoazenViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        MoazenViewHolder holder = (MoazenViewHolder) viewHolder;
        Moazen item = getItem(i);
        holder.binding.setMoazen(item);
        final String path = Constants.webServiceRoot + item.getUrl();
        // The item id is the tag, so the click handler finds the item by id instead of relying on
        // the position captured at bind time.
        holder.binding.checkBox.setTag(item.getId());
        holder.binding.play1.setTag(i);
        // The same path is compared with the stored URI and saved when this row is chosen.
        String tempPath = Utility.createPath(path, 20);

        // Binding only sets selection to true; within this adapter, false is set only by the loop
        // in the click handler.
        if (tempPath.equals(utils.getStringMoazenUri()))
            item.setSelected(true);
        if (item.isSelected()) {
            holder.binding.checkBox.setChecked(true);
        } else {
            holder.binding.checkBox.setChecked(false);
        }
        // Passes this adapter as the PlayerVisiblePos, so the holder can move the visible player.
        holder.setMediaLoad(item, path, 20, this);

        holder.binding.checkBox.setOnClickListener(v -> {

            if (isLock()) {
                return;
            }
            lockIt();

            // getMoazenPosById returns -1 when no item has the tagged id.
            int position = getMoazenPosById((int) v.getTag());
            // All items are cleared before one is set, which keeps at most one item selected.
            for (int i1 = 0; i1 < moazens.size(); i1++) {
                moazens.get(i1).setSelected(false);
            }
            moazens.get(position).setSelected(true);
            // A chosen row whose file is not on disk stores "", so no row matches the stored URI
            // on the next bind.
            if (moazens.get(position).isSelected() && Util.isFileExists(tempPath)) {
                utils.setMoazenUri(tempPath);
            } else {
                utils.setMoazenUri("");
            }
            // Every row is rebound so that the checkboxes of previously selected rows update.
            notifyDataSetChanged();
            unLockIt();
        });

        if (playerPos == i) {
            holder.binding.playerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.binding.playerLayout.setVisibility(View.GONE);
        }

        // Applies the binding now, so the views show this item before the row is laid out.
        holder.binding.executePendingBindings();
    }

    private synchronized void lockIt() {
        this.lock = true;
    }

    private synchronized void unLockIt() {
        this.lock = false;
    }

    private synchronized boolean isLock() {
        return this.lock;
    }


    /**
     * Linear search that returns the first matching index, or -1.
     */
    private int getMoazenPosById(int id) {
        for (int i = 0; i < moazens.size(); i++) {
            if (id == moazens.get(i).getId())
                return i;
        }
        return -1;
    }

    private Moazen getItem(int position) {
        return moazens.get(position);
    }

    @Override
    public int getItemCount() {
        return moazens.size();
    }

    @Override
    public void setPos(int position) {
        playerPos = position;
        // All rows are rebound, so the row that showed the player before is hidden.
        notifyDataSetChanged();
    }
}
