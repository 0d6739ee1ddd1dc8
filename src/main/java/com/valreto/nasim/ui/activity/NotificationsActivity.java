/*
 * Shows the stored push messages in a vertical list. The layout manager is set once in onCreate.
 * Each onResume reads every entity from the notification database in a background job and then
 * sets a new NotificationAdapter with the result. Because the read repeats on every resume, coming
 * back to this screen shows any messages stored in the meantime.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sibvas.hodhod.R;
import com.valreto.nasim.platform.db.notification.entity.GCMMessageEntity;
import com.valreto.nasim.platform.utility.AsyncJob;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.adapter.NotificationAdapter;

import java.util.List;

/**
 * The stored push messages, newest first; a tapped one is marked read and opens what it names.
 */
public class NotificationsActivity extends DrawerActivity {

    private RecyclerView recyclerView;

    public static Intent newInstance(Context context) {
        return new Intent(context, NotificationsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        setTitleToolbar(getString(R.string.view_notification));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the front activity in Utility, which startDownload uses as its
        // context.
        Utility.setActivity(this);
        // The query runs in doInBackground, and the adapter is set only once it has finished, so
        // the list stays empty until the read is done.
        new AsyncJob.AsyncJobBuilder<List<GCMMessageEntity>>()
                .doInBackground(() -> Application.getNotifDataBase(this).notificationDao().getAllEntities())
                .doWhenFinished(messages -> recyclerView.setAdapter(new NotificationAdapter(messages)))
                .create().start();
    }

    @Override
    public Context getChildContext() {
        return this;
    }

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }
}
