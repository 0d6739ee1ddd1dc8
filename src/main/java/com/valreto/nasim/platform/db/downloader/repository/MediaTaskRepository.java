/*
 * Turns the Room LiveData of rows matching one url into a LiveData of a single task: the first
 * match, or null. getInstance keeps one repository per process, and asking for a different url
 * builds a new one, so only the latest url's repository is held. The mediator forwards a change
 * only once the database's creation LiveData has a value.
 */
package com.valreto.nasim.platform.db.downloader.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.text.TextUtils;

import com.valreto.nasim.platform.db.downloader.DownloadDatabase;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;

/**
 * Media Task Repository
 */
public class MediaTaskRepository {

    private static MediaTaskRepository sInstance;

    private MediatorLiveData<MediaTaskModel> mObservableTask;

    private final DownloadDatabase mDatabase;

    private final String mUrl;

    private MediaTaskRepository(final DownloadDatabase database, final String url) {
        mDatabase = database;
        mUrl = url;
        mObservableTask = new MediatorLiveData<>();

        // A null or empty result posts null, so observers see the task disappear after its row is
        // deleted.
        mObservableTask.addSource(mDatabase.mediaTaskDao().getByUrl(url),
                list -> {
                    // Changes that arrive before the database reports creation are dropped, not
                    // queued.
                    if (mDatabase.getDatabaseCreated().getValue() != null) {
                        mObservableTask.postValue(list != null && list.size() > 0 ? list.get(0) : null);
                    }
                });
    }

    /**
     * A call with a url other than the cached instance's replaces the instance; otherwise the
     * arguments passed on later calls are ignored.
     */
    public static MediaTaskRepository getInstance(DownloadDatabase database, String url) {
        // The field is read into a local so the common path needs no lock, then checked again
        // under the lock so that two racing callers do not both build a repository.
        MediaTaskRepository instance = sInstance;
        if (instance == null || !TextUtils.equals(instance.mUrl, url)) {
            synchronized (MediaTaskRepository.class) {
                instance = sInstance;
                if (instance == null || !TextUtils.equals(instance.mUrl, url)) {
                    instance = new MediaTaskRepository(database, url);
                    sInstance = instance;
                }
            }
        }
        return instance;
    }

    public LiveData<MediaTaskModel> getTask() {
        return mObservableTask;
    }

}
