/*
 * Receives FileDownloader callbacks for downloads the service starts and mirrors each state change
 * into both the in-memory model and the media_tasks row with the same processId. The model is
 * updated on the callback thread, while row updates are queued on one executor through the
 * service's DAO. Rows get status 2 for started, pending and connected, 3 for progress, 6 for
 * paused, 9 for error and 4 for completed. The model gets 3 for pending, connected and progress.
 */
package com.valreto.nasim.platform.db.downloader.service;

import android.util.Log;

import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.utility.Utility;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class TaskDownloadListener extends FileDownloadSampleListener {
    final DownloaderService service;
    // One thread writes the rows, so they take the states in the order the callbacks came.
    final ExecutorService writes = Executors.newSingleThreadExecutor();

    TaskDownloadListener(DownloaderService service) {
        this.service = service;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
        // task.getId() is the library's download id, which addTask stored as processId, so model
        // lookups and row updates both match on it.
        MediaTaskModel taskModel = service.getById(task.getId());
        if (taskModel != null) {
            taskModel.setPercentage(service.getDivdision(soFarBytes, totalBytes));
            taskModel.setStatus(3);
        }

        //Save DB on change state
        writes.execute(() -> {
            try {
                MediaTaskDao dao = service.getTaskDao();
                if (dao != null)
                    //do update
                    dao.updateTaskStatePercentageByPID(task.getId(), service.getDivdision(soFarBytes, totalBytes), 2);
            } catch (Exception e) {
                Utility.report(e);
            }
        });
    }

    @Override
    protected void started(BaseDownloadTask task) {
        super.started(task);
        //Save DB on change state
        writes.execute(() -> {
            MediaTaskDao dao = service.getTaskDao();
            if (dao != null)
                //do update
                dao.updateTaskStateByPID(task.getId(), 2);
        });
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);

        MediaTaskModel taskModel = service.getById(task.getId());
        if (taskModel != null) {
            taskModel.setPercentage(service.getDivdision(soFarBytes, totalBytes));
            taskModel.setStatus(3);
        }

        //Save DB on change state
        writes.execute(() -> {
            MediaTaskDao dao = service.getTaskDao();
            if (dao != null)
                //do update
                dao.updateTaskStatePercentageByPID(task.getId(), service.getDivdision(soFarBytes, totalBytes), 2);
        });
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Runs up to the configured callback count per download, each time queueing a write.
        super.progress(task, soFarBytes, totalBytes);
        MediaTaskModel taskModel = service.getById(task.getId());
        // Logs the id and total byte count on each progress callback.
        Log.i("DOWNLOADER SERVICE => ", task.getId()+" = = "+totalBytes);
        if (taskModel != null) {
            taskModel.setPercentage(service.getDivdision(soFarBytes, totalBytes));
            taskModel.setStatus(3);
        }

        //Save DB on change state
        writes.execute(() -> {
            MediaTaskDao dao = service.getTaskDao();
            if (dao != null)
                //do update
                dao.updateTaskStatePercentageByPID(task.getId(), service.getDivdision(soFarBytes, totalBytes), 3);
        });
    }


    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);

        MediaTaskModel taskModel = service.getById(task.getId());
        if (taskModel != null) {
            // error carries no byte counts, so the task's long counters are read here and again
            // inside the queued write, at the moment that write runs.
            taskModel.setPercentage(service.getDivdision(task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes()));
            taskModel.setStatus(9);
        }

        //Save DB on change state
        writes.execute(() -> {
            MediaTaskDao dao = service.getTaskDao();
            if (dao != null)
                dao.updateTaskStatePercentageByPID(task.getId(), service.getDivdision(task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes()), 9);
        });
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);

        //Retrieve task from runtime
        MediaTaskModel taskModel = service.getById(task.getId());
        if (taskModel != null) {
            taskModel.setPercentage(service.getDivdision(soFarBytes, totalBytes));
            taskModel.setStatus(6);
        }

        //Save DB on change state
        writes.execute(() -> {
            MediaTaskDao dao = service.getTaskDao();
            if (dao != null)
                //do update
                dao.updateTaskStatePercentageByPID(task.getId(), service.getDivdision(soFarBytes, totalBytes), 6);
        });

    }


    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);
        MediaTaskModel taskModel = service.getById(task.getId());
        if (taskModel != null) {
            // Completion writes only status 4 and leaves the last stored percentage; status 4 rows
            // are the ones the completed-task queries return and delete.
            taskModel.setStatus(4);
        }

        //Save DB on change state
        writes.execute(() -> {
            MediaTaskDao dao = service.getTaskDao();
            if (dao != null)
                //do update
                dao.updateTaskStateByPID(task.getId(), 4);
        });

    }
}
