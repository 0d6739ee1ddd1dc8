/*
 * Exposes every media_tasks row as one process-wide LiveData list by relaying Room's query through
 * a MediatorLiveData. The mediator stays silent until the database reports that it was created.
 * getInstance builds the repository once, and later calls return that instance whatever database
 * they pass.
 */
package com.valreto.nasim.platform.db.downloader.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.valreto.nasim.platform.db.downloader.DownloadDatabase;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;

import java.util.List;

/**
 * Media Task Repository
 */
public class MediaTasksRepository {

    private static MediaTasksRepository sInstance;

    private MediatorLiveData<List<MediaTaskModel>> mObservableTasks;

    private final DownloadDatabase mDatabase;

    private MediaTasksRepository(final DownloadDatabase database) {
        mDatabase = database;
        mObservableTasks = new MediatorLiveData<>();

        mObservableTasks.addSource(mDatabase.mediaTaskDao().getAllTasks(),
                list -> {
                    // An emission made before the creation flag is set is dropped, and the next
                    // table change posts the full list again.
                    if (mDatabase.getDatabaseCreated().getValue() != null) {
                        mObservableTasks.postValue(list);
                    }
                });
    }

    public static MediaTasksRepository getInstance(DownloadDatabase database) {
        if (sInstance == null) {
            synchronized (MediaTasksRepository.class) {
                if (sInstance == null) {
                    sInstance = new MediaTasksRepository(database);
                }
            }
        }
        return sInstance;
    }

    public LiveData<List<MediaTaskModel>> getTasks() {
        return mObservableTasks;
    }

}
