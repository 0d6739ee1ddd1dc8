/*
 * Shows a fixed list of Doa records in a RecyclerView, binding each record to one row and opening
 * DoaActivity when a row is tapped. The list and a type code come from the constructor and are
 * never changed here.
 */
package com.valreto.nasim.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valreto.nasim.databinding.ViewDoaItemBinding;
import com.valreto.nasim.platform.model.Doa;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.activity.DoaActivity;
import com.valreto.nasim.ui.view.DoaViewHolder;
import com.sibvas.hodhod.R;

import java.util.List;

public class DoaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Doa> doas;
    /**
     * Passed unchanged to DoaActivity on every tap, along with the doa id.
     */
    private final int type;

    public DoaAdapter(List<Doa> doas, int type) {
        this.doas = doas;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewDoaItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_doa_item, parent, false);
        return new DoaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DoaViewHolder) holder).binding.setDoa(doas.get(position));

        // the view's tag holds the doa id
        ((DoaViewHolder) holder).binding.doaBox.setOnClickListener(view -> {
            // The Long tag is narrowed with intValue, so an id above the int range would wrap.
            Utility.getActivity().startActivity(
                    DoaActivity.newInstance(Utility.getActivity(),type,((Long) view.getTag()).intValue()));
        });

        ((DoaViewHolder) holder).binding.executePendingBindings();
    }


    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor.
        return doas.size();
    }
}
