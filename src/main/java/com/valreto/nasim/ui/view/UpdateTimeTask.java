/*
 * Runs one poll of an ItemHolder's download task: a background DAO lookup by the holder's url,
 * followed by view updates when the lookup finishes. Each run either settles the row or calls
 * createObserver to schedule the next run 100 ms later. Polling is therefore a chain of single
 * runs rather than a repeating timer.
 */
package com.valreto.nasim.ui.view;

import android.view.View;

import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.utility.AsyncJob;

import java.util.List;

class UpdateTimeTask implements Runnable {

    /**
     * The holder whose taskDao, url and binding every run reads and updates.
     */
    final ItemHolder itemHolder;

    UpdateTimeTask(ItemHolder itemHolder) {
        this.itemHolder = itemHolder;
    }

    @Override
    public void run() {
        new AsyncJob.AsyncJobBuilder<MediaTaskModel>()
                .doInBackground(() -> {
                    // Unlike the startup check, this consults only the DAO and takes the first row
                    // for the url.
                    List<MediaTaskModel> allTasks = itemHolder.taskDao.getsByUrl(itemHolder.url);
                    if (allTasks == null) {
                        return null;
                    }
                    if (allTasks.size() > 0) {
                        MediaTaskModel item = allTasks.get(0);
                        return item;
                    } else {
                        return null;
                    }

                })
                .doWhenFinished(result -> {
                    MediaTaskModel task = result;
                    if (task != null) {
                        // Statuses 4, 6, 8 and 9 end the chain. Any other status shows the
                        // progress bar at the task's percentage and polls again.
                        if (task.getStatus() == 4) {
                            itemHolder.setMedia(task);
                        } else if (task.getStatus() == 6 || task.getStatus() == 8
                                || task.getStatus() == 9) {
                            itemHolder.binding.itemProductListShowDownload.setVisibility(View.GONE);
                            itemHolder.binding.itemProductListDownload.setVisibility(View.VISIBLE);
                            itemHolder.binding.taskPb.setVisibility(View.GONE);
                        } else {
                            itemHolder.binding.itemProductListShowDownload.setVisibility(View.GONE);
                            itemHolder.binding.itemProductListDownload.setVisibility(View.GONE);
                            itemHolder.binding.taskPb.setVisibility(View.VISIBLE);
                            itemHolder.binding.taskPb.setPercent(task.getPercentage());
                            itemHolder.createObserver();

                        }
                    } else {
                        // With no row yet, the download button is shown but polling continues, so
                        // a row that appears later is still picked up.
                        itemHolder.binding.itemProductListShowDownload.setVisibility(View.GONE);
                        itemHolder.binding.itemProductListDownload.setVisibility(View.VISIBLE);
                        itemHolder.binding.taskPb.setVisibility(View.GONE);
                        itemHolder.createObserver();
                    }

                })
                .create().start();
    }
}
