/*
 * Writes to and reads back from two local databases, the missed-prayer counts and the stored
 * notifications, through their DAOs. Each test clears the database class's static sInstance by
 * reflection before calling getInstance, so getInstance has no instance cached by an earlier test
 * to return. All DAO calls run inside AppHost.inBackground.
 */
package com.valreto.nasim.platform.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valreto.AppHost;
import com.valreto.nasim.platform.db.downloader.repository.AppExecutors;
import com.valreto.nasim.platform.db.ghaza_namaz.NamazGhazaDatabase;
import com.valreto.nasim.platform.db.ghaza_namaz.dao.NamazGhazaDao;
import com.valreto.nasim.platform.db.ghaza_namaz.entity.GhazaEntity;
import com.valreto.nasim.platform.db.notification.NotificationDatabase;
import com.valreto.nasim.platform.db.notification.dao.NotificationDao;
import com.valreto.nasim.platform.db.notification.entity.GCMMessageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class LocalDatabasesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void namazGhazaRowIsWrittenAndReadBack() throws Exception {
        ReflectionHelpers.setStaticField(NamazGhazaDatabase.class, "sInstance", null);
        NamazGhazaDao dao = NamazGhazaDatabase.getInstance(context, new AppExecutors()).namazGhazaDao();
        AppHost.inBackground(() -> {
            // Built from the values 1 to 7; the read-back below shows that asr starts at 3 and
            // rooze at 7.
            dao.addEntity(new GhazaEntity(1, 2, 3, 4, 5, 6, 7));
            GhazaEntity row = dao.getAllEntities().get(0);
            row.setAsr(row.getAsr() + 10);
            // Worked example: asr is 3 + 10 = 13 after the update, while rooze must still read 7,
            // so the update keeps the other columns.
            dao.updateEntity(row);

            GhazaEntity read = dao.getAllEntities().get(0);
            assertEquals(13, read.getAsr());
            assertEquals(7, read.getRooze());
            return null;
        });
    }

    @Test
    public void notificationIsCountedUnreadThenRead() throws Exception {
        ReflectionHelpers.setStaticField(NotificationDatabase.class, "sInstance", null);
        NotificationDao dao = NotificationDatabase.getInstance(context, new AppExecutors()).notificationDao();
        GCMMessageEntity message = new GCMMessageEntity();
        message.setType(1);
        message.setTitle("title");
        message.setObjId(5);
        AppHost.inBackground(() -> {
            dao.addEntity(message);
            // A newly added message counts as unread without its read state ever being set.
            assertEquals(1, dao.getCountAllEntitiesByReadState(false));

            // Marking the only row read moves it out of the unread count (1 to 0) and into the
            // read count (0 to 1).
            dao.updateReadStateByID(dao.getAllEntities().get(0).getId(), true);
            assertEquals(0, dao.getCountAllEntitiesByReadState(false));
            assertEquals(1, dao.getCountAllEntitiesByReadState(true));
            return null;
        });
    }
}
