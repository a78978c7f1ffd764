/*
 * Declares Room access to records of pushes already shown, each holding a pushId and a showTime.
 * The two reads return RxJava Singles, while insert, delete and update run at once and return a
 * row id or a row count.
 */
package us.valtelor.down.common.data.repository.remote.push.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Single;

import java.util.List;

import us.valtelor.down.common.data.entitiy.ShowedPushDataInfo;

@Dao
public interface ShowedPushDataDao {

    @Query("SELECT * FROM ShowedPushDataInfo")
    Single<List<ShowedPushDataInfo>> getAll();

    /**
     * Matches every stored row whose pushId appears in the given list.
     */
    @Query("SELECT * FROM ShowedPushDataInfo WHERE pushId IN (:pushId)")
    Single<List<ShowedPushDataInfo>> getByPushIds(List<Integer> pushId);

    @Insert
    long insert(ShowedPushDataInfo showedPush);

    @Delete
    int delete(ShowedPushDataInfo showedPush);

    @Update
    int update(ShowedPushDataInfo showedPush);
}
