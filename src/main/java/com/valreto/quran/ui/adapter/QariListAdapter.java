/*
 * Shows each Qari in the given list as a row with its name and a quality label, and turns a tap on
 * a row into a selection. Binding stores the Qari id as the tag of the name view. The tap handler
 * reads that tag back, saves it under "QARI_ID" in the shared preferences, looks the Qari up in
 * QuranCache, posts a QariSelectEvent and pops the back stack. The list passed in is kept as is
 * and read on every bind and count.
 */
package com.valreto.quran.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valreto.quran.platform.QuranCache;
import com.valreto.quran.platform.model.Qari;
import com.valreto.quran.ui.event.QariSelectEvent;
import com.sibvas.hodhod.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QariListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<Qari> qariList;

    public QariListAdapter(List<Qari> qariList, Context context) {
        this.qariList = qariList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_qari_item, parent, false);
        return new QariListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

//        add Qari name and properties to view.
        Qari qari = qariList.get(position);
        QariListAdapter.ViewHolder viewHolder = (QariListAdapter.ViewHolder) holder;
        // The click handler in ViewHolder parses this tag, so the tag must be reset on every bind,
        // or a recycled row would report the Qari it showed before.
        viewHolder.getQariName().setTag(qari.getId());
        viewHolder.getQariName().setText(qari.getName());
        viewHolder.getQariQuality().setText("کیفیت: " + qari.getQuality());

    }

    @Override
    public int getItemCount() {
        return qariList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView qariName;
        private final TextView qariQuality;
        private final ImageView qariImage;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the id left by onBindViewHolder; toString followed by Long.valueOf
                    // works for whatever numeric type getId returns.
                    Long qariId = Long.valueOf(qariName.getTag().toString());
                    SharedPreferences.Editor editor = QuranCache.getInstance(context).sharedPreferences.edit();
                    editor.putLong("QARI_ID", qariId);
                    // commit writes synchronously, so the new QARI_ID is stored before the event
                    // is posted.
                    editor.commit();
                    // The Qari is taken by position id minus one, which relies on the cached list
                    // holding id N at index N-1; id 3, for example, reads index 2.
                    Qari qari = QuranCache.getInstance(context).qariList.get(qariId.intValue() - 1);
                    ((FragmentActivity) view.getContext()).getSupportFragmentManager()
                            .findFragmentByTag("FRAGMENT_SETTING");
                    // Subscribers are given the chosen Qari before this screen is popped off the
                    // back stack.
                    EventBus.getDefault().post(new QariSelectEvent(qari));
                    ((FragmentActivity) view.getContext()).getSupportFragmentManager().popBackStack();
                }
            });

            qariName = itemView.findViewById(R.id.qari_name);
            qariQuality = itemView.findViewById(R.id.qari_quality);
            qariImage = itemView.findViewById(R.id.qari_image);
        }

        public TextView getQariName() {
            return qariName;
        }

        public TextView getQariQuality() {
            return qariQuality;
        }
    }
}
