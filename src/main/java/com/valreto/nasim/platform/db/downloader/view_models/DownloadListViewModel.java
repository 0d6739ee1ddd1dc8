package com.valreto.nasim.platform.db.downloader.view_models;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;

import java.util.List;

/**
 * view model for the list of tasks data.
 */
public class DownloadListViewModel extends AndroidViewModel {

        // MediatorLiveData can observe other LiveData objects and react on their emissions.
        private final MediatorLiveData<List<MediaTaskModel>> mObservableMediaTasks;

        public DownloadListViewModel(Application application) {
            super(application);

            // Observers first see null, then each list the repository emits. setValue requires the
            // main thread, so this view model must be created there.
            mObservableMediaTasks = new MediatorLiveData<>();
            // set by default null, until we get the data from the database.
            mObservableMediaTasks.setValue(null);

            // The cast throws ClassCastException unless the app's Application class is
            // com.valreto.nasim.ui.Application.
            LiveData<List<MediaTaskModel>> tasks = ((com.valreto.nasim.ui.Application) application).getMediaTasksRepository(application)
                    .getTasks();
            mObservableMediaTasks.addSource(tasks, mObservableMediaTasks::setValue);
        }
    }
