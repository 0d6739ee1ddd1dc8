/*
 * Lists stored push-notification messages and highlights the unread ones. A tap marks the message
 * read and opens the screen its type points to. The list is held by reference, so changes the
 * caller makes to it show on the next bind.
 */
package com.valreto.nasim.ui.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valreto.nasim.databinding.ViewNotificationItemBinding;
import com.valreto.nasim.platform.db.notification.entity.GCMMessageEntity;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.activity.PostActivity;
import com.valreto.nasim.ui.activity.ProductsActivity;
import com.valreto.nasim.ui.activity.StoreCategoryActivity;
import com.valreto.nasim.ui.view.NotificationViewHolder;
import com.sibvas.hodhod.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GCMMessageEntity> messages;

    public NotificationAdapter(List<GCMMessageEntity> messages) {
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewNotificationItemBinding notificationItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_notification_item, parent, false);
        return new NotificationViewHolder(notificationItemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        // Unread rows get a white background and read rows a transparent one; both branches set it
        // because holders are reused.
        if(!messages.get(position).isRead())
            viewHolder.binding.frameBox.setBackgroundResource(R.color.white);
        else
            viewHolder.binding.frameBox.setBackgroundResource(R.color.transparent);
        viewHolder.binding.setNotif(messages.get(position));
        // The row's position is stored in the tag and read back on click to find the message.
        viewHolder.binding.frameBox.setTag(position);
        viewHolder.binding.frameBox.setOnClickListener(view->{
            int pos = (int) view.getTag();
            GCMMessageEntity message = messages.get(pos);
            // Marks the message read in memory at once and writes the same flag to the
            // notification database on a new thread, keeping disk work off the UI thread. The
            // row's background only changes the next time it is bound.
            message.setRead(true);
            new Thread(()->{
                Application.getNotifDataBase(Utility.getActivity()).notificationDao().updateReadStateByID(message.getId(), true);
            }).start();
            // Type 1 opens a post, 3 a store category, 4 a product list using the message's title
            // and its media id converted to Long, and 5 a URL in whatever app handles ACTION_VIEW.
            // Type 2 and any unlisted type only mark the message read.
            switch (message.getType()) {
                case 1:
                    Utility.getActivity().startActivity(PostActivity.newInstance(Utility.getActivity(), message.getObjId(),false));
                    break;
                case 2:
                    break;
                case 3:
                    Utility.getActivity().startActivity(StoreCategoryActivity.newInstance(Utility.getActivity(), message.getObjId()));
                    break;
                case 4:
                    Utility.getActivity().startActivity(ProductsActivity.newInstance(Utility.getActivity(), message.getObjId(), message.getTitle(), Long.valueOf(message.getMediaId())));
                    break;
                case 5:
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.getUrl()));
                    Utility.getActivity().startActivity(intent);
                    break;
            }
        });
        // Applies the setNotif binding now, so the row shows the right message before it is drawn
        // rather than on the next frame.
        viewHolder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

}
