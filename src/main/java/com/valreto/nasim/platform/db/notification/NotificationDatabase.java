/*
 * Room database holding the gcm_messages table of push messages. It exposes one DAO and is reached
 * through a lazily built, process-wide instance.
 */
package com.valreto.nasim.platform.db.notification;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;

import com.valreto.nasim.platform.db.downloader.repository.AppExecutors;
import com.valreto.nasim.platform.db.notification.dao.NotificationDao;
import com.valreto.nasim.platform.db.notification.entity.GCMMessageEntity;

/**
 * The received push messages and their read state.
 */
@Database(entities = { GCMMessageEntity.class }, version = 1, exportSchema = false)
public abstract class NotificationDatabase extends RoomDatabase {

    // Shared instance built on the first getInstance call and reused by every later call.
    private static NotificationDatabase sInstance;

    private static final String DATABASE_NAME = "notifications";

    abstract public NotificationDao notificationDao();

    // The first null check skips the lock once the database exists. The second check, inside the
    // lock, stops two threads that both saw null from building two databases.
    public static NotificationDatabase getInstance(@NonNull final Context context, final AppExecutors executors) {
        if (sInstance == null) {
            synchronized (NotificationDatabase.class) {
                if (sInstance == null) {
                    // The application context keeps the singleton from holding on to a short-lived
                    // context. With a destructive fallback, a version change that has no migration
                    // drops and recreates the table, so stored messages are lost.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), NotificationDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInstance;
    }
}
