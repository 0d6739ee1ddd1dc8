/*
 * Shows completed downloads from the download database, filtered by a category kept in
 * DownloadsAdapter. The screen offers a filter popup, multi-select and delete actions. Every query
 * and delete runs through AsyncJob in the background. Each finished query passes its rows to
 * setMediaDownloadItems, which replaces the adapter's list. Each finished delete re-runs the query
 * for the current category. The header switches between selected and unselected views according to
 * the adapter's long-press flag. It is also exposed as ChangeHeaderListener.setHeaderState.
 */
package com.valreto.nasim.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.model.DownloadedItem;
import com.valreto.nasim.platform.utility.AsyncJob;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.Application;
import com.valreto.nasim.ui.adapter.DownloadsAdapter;
import com.valreto.nasim.ui.listener.ChangeHeaderListener;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadsActivity extends DrawerActivity implements ChangeHeaderListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.selected_view)
    View selectedView;
    @BindView(R.id.unseleted_view)
    View unseletedView;
    @BindView(R.id.select_all)
    View selectAll;
    @BindView(R.id.multi_select)
    View multiSelect;
    @BindView(R.id.deleteAll)
    View deleteAll;
    @BindView(R.id.delete_selected_all)
    View deleteSelected;
    @BindView(R.id.deselect_all)
    View deSelectAll;

    /**
     * Download database access obtained in onCreate and used by every query and delete job.
     */
    private MediaTaskDao taskDao;
    private DownloadsAdapter mDownloadsAdapter;

    @Override
    public String getChildClassName() {
        return getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        ButterKnife.bind(this);
        setTitleToolbar(getString(R.string.view_downloaded));

        taskDao = Application.getDownloadDatabase(this).mediaTaskDao();
        mDownloadsAdapter = new DownloadsAdapter(this);
        // Must run after the adapter exists, since the header state comes from
        // adapter.isLongPressed().
        setHeaderState();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mDownloadsAdapter);

        DownloadsActivity activity = this;

        // Deletes every completed task in the current category, using the same category rules as
        // getByCategory. It then leaves selection mode, and the list refreshes when the delete job
        // finishes.
        deleteAll.setOnClickListener(v -> {
            activity.deleteAll(activity.mDownloadsAdapter.getSelectCategory());
            activity.mDownloadsAdapter.setLongPressed(false);
        });

        deleteSelected.setOnClickListener(v -> {
            // Deletes only the ids the adapter reports as selected. Each id gets its own job and
            // its own refresh.
            activity.deleteSelected(activity.mDownloadsAdapter.getAllLongPressSelected());
            activity.mDownloadsAdapter.setLongPressed(false);
        });

        // Marks every loaded item and turns selection mode on so the adapter redraws with the
        // selection shown.
        selectAll.setOnClickListener(v -> {
            for (int i = 0; i < activity.mDownloadsAdapter.getDownloadedItemses().size(); i++)
                activity.mDownloadsAdapter.getDownloadedItemses().get(i).setSelected(true);
            activity.mDownloadsAdapter.setLongPressed(true);
            activity.mDownloadsAdapter.notifyDataSetChanged();
        });

        // Clears every mark, leaves selection mode and reloads the current category from the
        // database.
        deSelectAll.setOnClickListener(v -> {
            for (int i = 0; i < activity.mDownloadsAdapter.getDownloadedItemses().size(); i++)
                activity.mDownloadsAdapter.getDownloadedItemses().get(i).setSelected(false);
            activity.mDownloadsAdapter.setLongPressed(false);
            activity.getByCategory(activity.mDownloadsAdapter.getSelectCategory());
            activity.mDownloadsAdapter.notifyDataSetChanged();
        });

        multiSelect.setOnClickListener(v -> {
            activity.mDownloadsAdapter.setLongPressed(true);
            activity.mDownloadsAdapter.notifyDataSetChanged();
        });

        getByCategory(mDownloadsAdapter.getSelectCategory());

        findViewById(R.id.toolbar_action_filter_options).setOnClickListener(v -> activity.showFilterPopup(v));


    }

    @Override
    public void setHeaderState() {
        if (mDownloadsAdapter.isLongPressed()){
            selectedView.setVisibility(View.VISIBLE);
            unseletedView.setVisibility(View.GONE);
        }else{
            unseletedView.setVisibility(View.VISIBLE);
            selectedView.setVisibility(View.GONE);
        }
    }

    private void showFilterPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.inflate(R.menu.main2);
        DownloadsActivity activity = this;
        // Maps each menu item to a category code: all -1, pictures 18, video 19, audio 20, posts
        // 25, files 21. Any other item returns false and leaves the filter unchanged.
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.all_types) {
                activity.mDownloadsAdapter.setSelectCategory(-1);
            } else if (item.getItemId() == R.id.pic_types) {
                activity.mDownloadsAdapter.setSelectCategory(18);
            } else if (item.getItemId() == R.id.video_types) {
                activity.mDownloadsAdapter.setSelectCategory(19);
            } else if (item.getItemId() == R.id.audio_types) {
                activity.mDownloadsAdapter.setSelectCategory(20);
            } else if (item.getItemId() == R.id.downloaded_post) {
                activity.mDownloadsAdapter.setSelectCategory(25);
            } else if (item.getItemId() == R.id.file_types) {
                activity.mDownloadsAdapter.setSelectCategory(21);
            } else{
                return false;
            }

            activity.getByCategory(activity.mDownloadsAdapter.getSelectCategory());
            return true;
        });

        popup.show();
    }

    private void getByCategory(int category){

        // The value -1 loads all tasks, and 21 loads every type above 20, so it also includes 25.
        // Any other code loads an exact type match; for example, 19 queries
        // getAllCompletedTask(19). The notify below runs before the background query returns, so
        // setMediaDownloadItems does the real redraw.
        if (category == -1)
            getAllMediaObjects();
        else
            if(category == 21)
                getAllMediaObjectsGreaterThan(20);
            else
                getAllMediaObjects(category);

        mDownloadsAdapter.notifyDataSetChanged();
    }

    /**
     * Loads completed tasks whose type is greater than itemCode, then hands them to
     * setMediaDownloadItems.
     */
    private void getAllMediaObjectsGreaterThan(int itemCode) {

        new AsyncJob.AsyncJobBuilder<List<MediaTaskModel>>()
                .doInBackground(() -> taskDao.getAllCompletedTaskGreaterThan(itemCode))
                .doWhenFinished(this::setMediaDownloadItems)
                .create().start();
    }

    /**
     * No filter: loads every completed task.
     */
    private void getAllMediaObjects() {
        new AsyncJob.AsyncJobBuilder<List<MediaTaskModel>>()
                .doInBackground(() -> taskDao.getAllCompletedTask())
                .doWhenFinished(this::setMediaDownloadItems)
                .create().start();
    }

    /**
     * Loads completed tasks of exactly the given type.
     */
    private void getAllMediaObjects(int itemCode) {

        new AsyncJob.AsyncJobBuilder<List<MediaTaskModel>>()
                .doInBackground(() -> taskDao.getAllCompletedTask(itemCode))
                .doWhenFinished(this::setMediaDownloadItems)
                .create().start();
    }

    /**
     * Starts one background job per id, and each job refreshes the list when it finishes. Three
     * selected ids therefore mean three deletes and three reloads of the current category.
     */
    private void deleteSelected(List<Integer> itemSelectedList) {

        for (int i = 0; i < itemSelectedList.size(); i++) {
            int id = itemSelectedList.get(i);
            new AsyncJob.AsyncJobBuilder<Void>()
                    .doInBackground(() -> {
                        taskDao.deleteTaskById(id);
                        return null;
                    })
                    .doWhenFinished((v) -> getByCategory(mDownloadsAdapter.getSelectCategory()))
                    .create().start();
        }
    }

    /**
     * The branches follow getByCategory, so deleting in a view removes exactly the rows that view
     * lists.
     */
    private void deleteAll(int category) {
        if (category == -1) {
            new AsyncJob.AsyncJobBuilder<Void>()
                    .doInBackground(() -> {
                        taskDao.deleteAllCompletedTasks();
                        return null;
                    })
                    .doWhenFinished((v) -> getByCategory(mDownloadsAdapter.getSelectCategory()))
                    .create().start();
        } else
            if (category == 21){
                new AsyncJob.AsyncJobBuilder<Void>()
                    .doInBackground(() -> {
                        // the files view lists every type above 20
                        taskDao.deleteAllCompletedTasksGreaterThan(20);
                        return null;
                    })
                    .doWhenFinished((v) -> getByCategory(mDownloadsAdapter.getSelectCategory()))
                    .create().start();
            }else {
                new AsyncJob.AsyncJobBuilder<Void>()
                    .doInBackground(() -> {
                        taskDao.deleteAllCompletedTasks(category);
                        return null;
                    })
                    .doWhenFinished((v) -> getByCategory(mDownloadsAdapter.getSelectCategory()))
                    .create().start();
            }
    }

    /**
     * Replaces the adapter's list with new DownloadedItem objects built from each row's id, type,
     * name and path, in query order.
     */
    private void setMediaDownloadItems(List<MediaTaskModel> itemses){
        List<DownloadedItem> downloadedItems = new ArrayList<>();
        for (MediaTaskModel mediaTaskModel : itemses) {
            downloadedItems.add(
                    new DownloadedItem(
                            mediaTaskModel.getId(),
                            mediaTaskModel.getType(),
                            mediaTaskModel.getName(),
                            mediaTaskModel.getPath()
                            ));
        }

        mDownloadsAdapter.setDownloadedItemses(downloadedItems);
        mDownloadsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as Utility's current activity each time it returns to the
        // foreground.
        Utility.setActivity(this);
    }


    @Override
    public Context getChildContext() {
        return this;
    }
}
