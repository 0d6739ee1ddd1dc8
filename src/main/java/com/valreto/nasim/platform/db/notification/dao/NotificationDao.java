/*
 * Room DAO over gcm_messages: list messages newest first, count them by read flag, set one
 * message's flag and insert a message. Each method runs synchronously on the calling thread.
 */
package com.valreto.nasim.platform.db.notification.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.valreto.nasim.platform.db.notification.entity.GCMMessageEntity;

import java.util.List;

@Dao
public interface NotificationDao {

    /**
     * id descending puts the most recently inserted message first, since ids only grow.
     */
    @Query("SELECT * FROM gcm_messages order by id desc")
    List<GCMMessageEntity> getAllEntities();

    /**
     * The boolean is bound as 1 or 0 to match how read is stored.
     */
    @Query("SELECT count(*) FROM gcm_messages where read=:read")
    int getCountAllEntitiesByReadState(boolean read);

    @Query("update gcm_messages set read=:read where id=:id")
    void updateReadStateByID(int id, boolean read);

    @Insert
    void addEntity(GCMMessageEntity entity);
}
