/*
 * Declares the Room queries over the media_tasks table that the downloader reads and writes. The
 * url queries returning LiveData feed the repositories, and the plain-list and update methods are
 * called from the poller's background job and the download listener's write thread. Status codes
 * are bare integers: the poller acts on 1, 5 and 7, and completed rows carry 4. Updates by
 * processId match only rows whose download id was stored earlier through updateTaskById.
 */
package com.valreto.nasim.platform.db.downloader.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.valreto.nasim.platform.db.downloader.entity.MediaTaskModel;

import java.util.List;

@Dao
public interface MediaTaskDao {

    @Query("SELECT * FROM media_tasks")
    LiveData<List<MediaTaskModel>> getAllTasks();

    /**
     * Returns the rows the poller acts on: 1 starts a download, 5 pauses one, 7 deletes its file.
     */
    @Query("SELECT * FROM media_tasks where status=1 OR status=5 OR status=7")
    List<MediaTaskModel> getAllTask();


    @Query("SELECT * FROM media_tasks where id=:id")
    List<MediaTaskModel> getsById(int id);


    @Query("delete from media_tasks where id=:id")
    int deleteTaskById(int id);


    @Query("SELECT * FROM media_tasks where url=:url")
    LiveData<List<MediaTaskModel>> getByUrl(String url);


    @Query("SELECT * FROM media_tasks where url=:url")
    List<MediaTaskModel> getsByUrl(String url);


    @Query("SELECT * FROM media_tasks where status=4")
    List<MediaTaskModel> getAllCompletedTask();

    @Query("SELECT * FROM media_tasks where type=:mediaType and status=4")
    List<MediaTaskModel> getAllCompletedTask(int mediaType);

    /**
     * The comparison is strict, so with mediaType 18 rows of type 18 are left out while types 19
     * and 20 are included.
     */
    @Query("SELECT * FROM media_tasks where type>:mediaType and status=4")
    List<MediaTaskModel> getAllCompletedTaskGreaterThan(int mediaType);

    @Query("DELETE FROM media_tasks where status=4")
    void deleteAllCompletedTasks();

    @Query("DELETE FROM media_tasks where type=:mediaType and status=4")
    void deleteAllCompletedTasks(int mediaType);

    @Query("DELETE FROM media_tasks where type>:mediaType and status=4")
    void deleteAllCompletedTasksGreaterThan(int mediaType);


    @Query("update media_tasks set status=:status where processId=:processId")
    void updateTaskStateByPID(int processId, int status);

    /**
     * processId is boxed, so a null can be written.
     */
    @Query("update media_tasks set processId=:processId, path=:path where id=:id")
    void updateTaskById(int id, Integer processId, String path);


    @Query("update media_tasks set percentage=:percentage, status=:status where processId=:processId")
    void updateTaskStatePercentageByPID(int processId, float percentage, int status);


    @Insert
    void addTask(MediaTaskModel task);

}
