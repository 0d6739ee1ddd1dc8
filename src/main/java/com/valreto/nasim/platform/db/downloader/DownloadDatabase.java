/*
 * Keeps one process-wide Room database of download tasks and reports through LiveData when its
 * SQLite file exists. getInstance builds it once under a class lock and posts true at once if the
 * file is already on disk. Otherwise Room's onCreate callback posts it from the disk I/O executor
 * when the file is first created.
 */
package com.valreto.nasim.platform.db.downloader;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.valreto.nasim.platform.db.downloader.dao.MediaTaskDao;
import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;
import com.valreto.nasim.platform.db.downloader.repository.AppExecutors;

@Database(entities = {MediaTaskModel.class}, version = 3, exportSchema = false)
public abstract class DownloadDatabase extends RoomDatabase {

    // Declared volatile so that the unlocked first null check in getInstance sees a fully built
    // instance published by another thread.
    private static volatile DownloadDatabase sInstance;

    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

        }
    };
    // Holds no value until set, and is only ever set to true, so observers receive nothing before
    // the file is known to exist.
    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();

    public static DownloadDatabase getInstance(final Context context, final AppExecutors executors) {
        if (sInstance == null) {
            synchronized (DownloadDatabase.class) {
                if (sInstance == null) {
                    sInstance = buildDatabase(context.getApplicationContext(), executors);
                    // Update the database created data source to automatically notify the
                    // registered observers.
                    sInstance.updateDatabaseCreated(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Build the database. {@link RoomDatabase.Builder#build()} only sets up the database
     * configuration and creates a new instance of the database.
     * The SQLite database is only created when it's accessed for the first time.
     */
    private static DownloadDatabase buildDatabase(final Context appContext,
                                                    final AppExecutors executors) {
        // The file name must match the one checked in updateDatabaseCreated. With destructive
        // fallback, a version change that has no migration drops and recreates the tables, losing
        // stored tasks.
        return Room.databaseBuilder(appContext, DownloadDatabase.class, "downloader_service")
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // The callback has no reference to the instance still being built here, so
                        // it looks up the singleton on the executor, by which time getInstance has
                        // assigned it.
                        executors.diskIO().execute(() -> {
                            DownloadDatabase database = DownloadDatabase.getInstance(appContext,
                                    executors);
                            // notify that the database was created and it's ready to be used
                            database.setDatabaseCreated();
                        });
                    }
                })
                .fallbackToDestructiveMigration()
                .build();
    }

    // A file left from an earlier run means onCreate will not fire again, so readiness is posted
    // here instead.
    private void updateDatabaseCreated(final Context context) {
        if (context.getDatabasePath("downloader_service").exists()) {
            setDatabaseCreated();
        }
    }

    // postValue works from the disk I/O thread as well as the caller's thread, and delivers the
    // value to observers on the main thread.
    private void setDatabaseCreated() {
        mIsDatabaseCreated.postValue(true);
    }

    public LiveData<Boolean> getDatabaseCreated() {
        return mIsDatabaseCreated;
    }

    public abstract MediaTaskDao mediaTaskDao();
}
