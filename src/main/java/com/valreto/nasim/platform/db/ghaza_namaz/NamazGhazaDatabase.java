package com.valreto.nasim.platform.db.ghaza_namaz;

import android.arch.lifecycle.MutableLiveData;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;

import com.valreto.nasim.platform.db.downloader.repository.AppExecutors;
import com.valreto.nasim.platform.db.ghaza_namaz.dao.NamazGhazaDao;
import com.valreto.nasim.platform.db.ghaza_namaz.entity.GhazaEntity;
import com.valreto.nasim.platform.utility.Utility;

@Database(entities = { GhazaEntity.class }, version = 1, exportSchema = false)
public abstract class NamazGhazaDatabase extends RoomDatabase {

    private static NamazGhazaDatabase sInstance;

    private static final String DATABASE_NAME = "namaz_ghaza";

    // LiveData for monitoring the creation of the database
    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();

    abstract public NamazGhazaDao namazGhazaDao();

    // The second check runs under the class lock, so buildDatabase runs only once. Only the
    // application context is passed on, so the singleton holds no Activity.
    public static NamazGhazaDatabase getInstance(@NonNull final Context context, final AppExecutors executors) {
        if (sInstance == null) {
            synchronized (NamazGhazaDatabase.class) {
                if (sInstance == null) {
                    sInstance = buildDatabase(context.getApplicationContext(), executors);
                    // This only marks a file that already exists. A new database is marked by the
                    // onCreate callback after its first row is inserted.
                    sInstance.updateDatabaseCreated(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private static NamazGhazaDatabase buildDatabase(final Context appContext,
                                                            final AppExecutors executors) {
        return Room.databaseBuilder(appContext, NamazGhazaDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // Seeding runs on the disk executor, so the insert does not run inside the
                        // call that opens the database.
                        executors.diskIO().execute(() -> {
                            // Add a delay before populating the database
                            addDelay();
                            // Insert an initial all-zero entity into the new database
                            NamazGhazaDatabase database = NamazGhazaDatabase.getInstance(appContext, executors);
                            // The insert statement turns id 0 into NULL, so SQLite assigns this
                            // row's id.
                            GhazaEntity ghazaEntity  = new GhazaEntity(0, 0, 0, 0, 0, 0, 0);
                            insertData(database, ghazaEntity);
                            // notify that the database was created and it's ready to be used
                            database.setDatabaseCreated();
                        });
                    }
                }).build();
    }

    /**
     * Check whether the database already exists and mark it as created if so.
     */
    private void updateDatabaseCreated(final Context context) {
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            setDatabaseCreated();
        }
    }

    private void setDatabaseCreated() {
        // postValue is used because this is also called from the disk executor thread.
        mIsDatabaseCreated.postValue(true);
    }

    /**
     * Insert an entity in the database, inside a transaction.
     * @param database The database
     * @param entity The entity to be inserted.
     */
    public static void insertData(final NamazGhazaDatabase database, final GhazaEntity entity) {
        database.runInTransaction(() -> database.namazGhazaDao().addEntity(entity) );
    }

    private static void addDelay() {
        try {
            // The wait is 4 000 ms. An interrupt only ends it early; the insert and the created
            // flag still follow.
            Thread.sleep(1000 * 4);
        } catch (InterruptedException e) {
            Utility.report(e);
        }
    }
}
