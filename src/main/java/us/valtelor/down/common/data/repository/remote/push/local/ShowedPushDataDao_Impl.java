/*
 * Implements the showed-push DAO on a RoomDatabase. The constructor builds three statement
 * adapters once; they bind pushId and showTime for insert, for delete by pushId and for update by
 * pushId, and each write runs in its own transaction. The two reads prepare and bind a
 * RoomSQLiteQuery when called and wrap the cursor walk in a Single. The query therefore runs only
 * when the Single is subscribed, and again on each subscription.
 */
package us.valtelor.down.common.data.repository.remote.push.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import us.valtelor.down.common.data.entitiy.ShowedPushDataInfo;

public final class ShowedPushDataDao_Impl implements ShowedPushDataDao {
  private final RoomDatabase __db;

  /**
   * Reused source of the insert statement; OR ABORT makes a constraint conflict abort the
   * statement and throw, rather than replace the existing row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfShowedPushDataInfo;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfShowedPushDataInfo;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfShowedPushDataInfo;

  public ShowedPushDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShowedPushDataInfo = new EntityInsertionAdapter<ShowedPushDataInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ShowedPushDataInfo`(`pushId`,`showTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShowedPushDataInfo value) {
        // Placeholders are 1-based and follow the column order in the INSERT text: 1 is pushId, 2
        // is showTime.
        stmt.bindLong(1, value.getPushId());
        stmt.bindLong(2, value.getShowTime());
      }
    };
    this.__deletionAdapterOfShowedPushDataInfo = new EntityDeletionOrUpdateAdapter<ShowedPushDataInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ShowedPushDataInfo` WHERE `pushId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShowedPushDataInfo value) {
        stmt.bindLong(1, value.getPushId());
      }
    };
    this.__updateAdapterOfShowedPushDataInfo = new EntityDeletionOrUpdateAdapter<ShowedPushDataInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ShowedPushDataInfo` SET `pushId` = ?,`showTime` = ? WHERE `pushId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShowedPushDataInfo value) {
        stmt.bindLong(1, value.getPushId());
        stmt.bindLong(2, value.getShowTime());
        // The WHERE key is bound from the same pushId that fills the SET clause, so a row is found
        // by the id the object already carries and, in effect, only showTime can change.
        stmt.bindLong(3, value.getPushId());
      }
    };
  }

  @Override
  public long insert(ShowedPushDataInfo showedPush) {
    long _result;
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the new row.
      _result = __insertionAdapterOfShowedPushDataInfo.insertAndReturnId(showedPush);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(ShowedPushDataInfo showedPush) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is 0 when no row has this pushId.
      _total +=__deletionAdapterOfShowedPushDataInfo.handle(showedPush);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(ShowedPushDataInfo showedPush) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 0 when no stored row has this pushId.
      _total +=__updateAdapterOfShowedPushDataInfo.handle(showedPush);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ShowedPushDataInfo>> getAll() {
    final String _sql = "SELECT * FROM ShowedPushDataInfo";
    // The pooled statement takes no arguments and goes back to Room's pool only in finalize, once
    // the Callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<ShowedPushDataInfo>>() {
      @Override
      public List<ShowedPushDataInfo> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
          // throws IllegalArgumentException if a column is absent.
          final int _cursorIndexOfPushId = _cursor.getColumnIndexOrThrow("pushId");
          final int _cursorIndexOfShowTime = _cursor.getColumnIndexOrThrow("showTime");
          // Sized to the row count; an empty table gives an empty list, not an error.
          final List<ShowedPushDataInfo> _result = new ArrayList<ShowedPushDataInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShowedPushDataInfo _item;
            final int _tmpPushId;
            _tmpPushId = _cursor.getInt(_cursorIndexOfPushId);
            final long _tmpShowTime;
            _tmpShowTime = _cursor.getLong(_cursorIndexOfShowTime);
            _item = new ShowedPushDataInfo(_tmpPushId,_tmpShowTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a lookup or a read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ShowedPushDataInfo>> getByPushIds(List<Integer> pushId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ShowedPushDataInfo WHERE pushId IN (");
    final int _inputSize = pushId.size();
    // Example: ids [5, 9] produce "IN (?,?)" with two arguments, so the SQL text is fixed by the
    // list size at call time, not at subscription.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids at 1-based positions in list order; a null element binds SQL NULL, which no IN
    // comparison matches.
    for (Integer _item : pushId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return Single.fromCallable(new Callable<List<ShowedPushDataInfo>>() {
      @Override
      public List<ShowedPushDataInfo> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPushId = _cursor.getColumnIndexOrThrow("pushId");
          final int _cursorIndexOfShowTime = _cursor.getColumnIndexOrThrow("showTime");
          final List<ShowedPushDataInfo> _result = new ArrayList<ShowedPushDataInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShowedPushDataInfo _item_1;
            final int _tmpPushId;
            // pushId is read as int and showTime as long, matching the constructor's parameter
            // types.
            _tmpPushId = _cursor.getInt(_cursorIndexOfPushId);
            final long _tmpShowTime;
            _tmpShowTime = _cursor.getLong(_cursorIndexOfShowTime);
            _item_1 = new ShowedPushDataInfo(_tmpPushId,_tmpShowTime);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
