package com.valreto.nasim.platform.db.downloader.view_models;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.ui.Application;

/**
 * view model for a single task's data.
 */
public class DownloadModel extends ViewModel {

    // MediatorLiveData can observe other LiveData objects and react on their emissions.
    private MediatorLiveData<MediaTaskModel> mObservableMediaTasks;

    public DownloadModel(Application application, String id) {

        // Observers see null first, then every value of the task LiveData for this id. setValue
        // here requires construction on the main thread.
        mObservableMediaTasks = new MediatorLiveData<>();
        // set by default null, until we get the data from the database.
        mObservableMediaTasks.setValue(null);

        LiveData<MediaTaskModel> tasks = Application.getMediaTaskRepository(application, id)
                .getTask();
        mObservableMediaTasks.addSource(tasks, mObservableMediaTasks::setValue);
    }
}
