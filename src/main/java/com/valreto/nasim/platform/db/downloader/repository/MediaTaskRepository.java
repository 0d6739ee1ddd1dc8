package com.valreto.nasim.platform.db.downloader.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.valreto.nasim.platform.db.downloader.DownloadDatabase;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;

/**
 * Media Task Repository
 */
public class MediaTaskRepository {

    private static MediaTaskRepository sInstance;

    private MediatorLiveData<MediaTaskModel> mObservableTask;

    private final DownloadDatabase mDatabase;

    /**
     * Exposes only the first row for url. An empty or null list posts null.
     */
    private MediaTaskRepository(final DownloadDatabase database, final String url) {
        mDatabase = database;
        mObservableTask = new MediatorLiveData<>();

        mObservableTask.addSource(mDatabase.mediaTaskDao().getByUrl(url),
                list -> {
                    // Emissions that arrive before the database-created flag has a value are
                    // dropped, not queued.
                    if (mDatabase.getDatabaseCreated().getValue() != null) {
                        mObservableTask.postValue(list != null && list.size() > 0 ? list.get(0) : null);
                    }
                });
    }

    /**
     * The first call's database and url fix the instance, and arguments passed on later calls are
     * ignored.
     */
    public static MediaTaskRepository getInstance(DownloadDatabase database, String url) {
        if (sInstance == null) {
            synchronized (MediaTaskRepository.class) {
                if (sInstance == null) {
                    sInstance = new MediaTaskRepository(database, url);
                }
            }
        }
        return sInstance;
    }

    public LiveData<MediaTaskModel> getTask() {
        return mObservableTask;
    }

}
