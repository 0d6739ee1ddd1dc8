/*
 * Declares the operations on namaz_rooze: read every row with the highest id first, insert with
 * conflicting rows replaced, and update a row matched by its primary key.
 */
package com.valreto.nasim.platform.db.ghaza_namaz.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.valreto.nasim.platform.db.ghaza_namaz.entity.GhazaEntity;

import java.util.List;

@Dao
public
interface NamazGhazaDao {

    @Query("SELECT * FROM namaz_rooze order by id desc")
    List<GhazaEntity> getAllEntities();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addEntity(GhazaEntity entity);

    @Update
    void updateEntity(GhazaEntity entities);


}
