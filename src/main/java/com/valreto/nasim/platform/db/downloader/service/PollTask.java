/*
 * Performs one poll cycle of the downloader. In a background job it reads the rows with status 1,
 * 5 or 7 and acts on each one through the library, then schedules the next cycle on the service's
 * handler. The service's isRunning flag, taken under the service's monitor, keeps cycles from
 * overlapping. A cycle that finds the flag already set does nothing but reschedule.
 */
package com.valreto.nasim.platform.db.downloader.service;

import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.utility.AsyncJob;
import com.valreto.nasim.platform.utility.Utility;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;

class PollTask implements Runnable {
    final DownloaderService service;

    PollTask(DownloaderService service) {
        this.service = service;
    }

    @Override
    public void run() {
        new AsyncJob.AsyncJobBuilder<Boolean>()
                .doInBackground(() -> {
                    boolean acquired;
                    synchronized (service) {
                        // Test and set happen together under the lock, so only one background job
                        // claims the cycle.
                        acquired = !service.isRunning;
                        if (acquired) {
                            service.isRunning = true;
                        }
                    }
                    if (acquired) {
                        MediaTaskDao dao = service.getTaskDao();
                        List<MediaTaskModel> taskList = dao != null ? dao.getAllTask() : null;
                        if (taskList != null) {
                            // download each task
                            for (MediaTaskModel task : taskList) {
                                // While the library's service is not connected, rows are skipped,
                                // and they come back next cycle because their status is unchanged.
                                if (service.isReady()) {
                                    // A null processId means the row was never handed to the
                                    // library, so it goes to startDownloadTask, which assigns an
                                    // id and the path.
                                    if (task.getProcessId() != null) {
                                        service.getStatus(task.getProcessId());
                                        MediaTaskModel tModel = service.getById(task.getProcessId());
                                        // A row that has a processId but no matching model in the
                                        // in-memory list is left unchanged.
                                        if (tModel != null) {
                                            if (task.getStatus() == 5) {
                                                // Status 5 pauses the download, 1 starts it again
                                                // with the stored path, and 7 deletes the file.
                                                FileDownloader.getImpl().pause(task.getProcessId());
                                            } else if (task.getStatus() == 1) {
                                                FileDownloader.getImpl()
                                                        .create(task.getUrl())
                                                        .setPath(task.getPath())
                                                        .setCallbackProgressTimes(250)
                                                        .setListener(service.taskDownloadListener)
                                                        .start();
                                            } else if (task.getStatus() == 7) {
                                                // delete the downloaded file and mark the task
                                                try {
                                                    File file = new File(task.getPath());
                                                    // The result of the delete is ignored: the row moves
                                                    // to status 8 either way, and so it leaves the set
                                                    // that getAllTask returns.
                                                    file.delete();
                                                    new Thread(() -> dao.updateTaskStateByPID(task.getProcessId(), 8)).start();
                                                } catch (Exception e) {
                                                    Utility.report(e);
                                                }
                                            }
                                        }
                                    } else {
                                        service.startDownloadTask(task);
                                    }
                                }
                            }
                        }
                    }

                    // Reports whether this cycle claimed the flag, so only the claiming cycle
                    // clears it.
                    return acquired;
                })

                .doWhenFinished(result -> {
                    // Clearing the flag (only by the cycle that set it) before rescheduling lets
                    // the next cycle run, so polling continues after every cycle.
                    if (Boolean.TRUE.equals(result)) {
                        synchronized (service) {
                            service.isRunning = false;
                        }
                    }
                    service.createObserver();
                }).create().start();

    }
}
