/*
 * Room database at version 1 with one table for ShowedPushDataInfo; showedPushDataDao gives the
 * DAO that Example uses to insert shown pushes.
 */
package us.valtelor.down.common.data.repository.user;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import us.valtelor.down.common.data.entitiy.ShowedPushDataInfo;
import us.valtelor.down.common.data.repository.remote.push.local.ShowedPushDataDao;

@Database(entities = {ShowedPushDataInfo.class}, version = 1)
public abstract class BaseDataBase extends RoomDatabase {

    public abstract ShowedPushDataDao showedPushDataDao();
}
