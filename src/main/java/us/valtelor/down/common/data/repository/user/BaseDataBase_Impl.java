/*
 * Builds the SQLite open helper whose RoomOpenHelper delegate creates, validates and drops the
 * single table, and records the schema identity hash in room_master_table. RoomDatabase calls
 * createOpenHelper and createInvalidationTracker while it initialises; the delegate callbacks run
 * later, when the file is opened. The DAO is created lazily, once per database. A change to the
 * entity's fields means changing the CREATE statement, the validation map and the hash together,
 * or Room refuses to open an existing file.
 */
package us.valtelor.down.common.data.repository.user;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import us.valtelor.down.common.data.repository.remote.push.local.ShowedPushDataDao;
import us.valtelor.down.common.data.repository.remote.push.local.ShowedPushDataDao_Impl;

/**
 * Room-style implementation of BaseDataBase, which Room.databaseBuilder loads by name; version 1
 * holds the ShowedPushDataInfo table.
 */
public final class BaseDataBase_Impl extends BaseDataBase {
  /**
   * volatile so that the unlocked first check in showedPushDataDao sees a fully built DAO written
   * by another thread.
   */
  private volatile ShowedPushDataDao _showedPushDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) must equal the @Database version; the two hash strings at the end of this call
    // are what is compared against room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Both columns are NOT NULL because the entity fields are primitives; pushId alone is the
        // key, so each push id can be stored only once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShowedPushDataInfo` (`pushId` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`pushId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema hash; RoomOpenHelper compares it on later opens to detect a
        // schema that changed without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21e39589c1406814bd1321c2f4960406')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only on destructive migration, after which builder-registered callbacks are told
        // the data was dropped.
        _db.execSQL("DROP TABLE IF EXISTS `ShowedPushDataInfo`");
        // mCallbacks is null when the builder registered none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Called only on first creation, after createAllTables has built the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database on RoomDatabase and starts change tracking before user
        // callbacks run, so those callbacks can already query.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text sync triggers before a migration; with no FTS tables in this schema
        // there are none to find.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema: pushId at primary-key position 1, showTime at 0, meaning not part of
        // the key; both INTEGER and not null, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsShowedPushDataInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsShowedPushDataInfo.put("pushId", new TableInfo.Column("pushId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowedPushDataInfo.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowedPushDataInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowedPushDataInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowedPushDataInfo = new TableInfo("ShowedPushDataInfo", _columnsShowedPushDataInfo, _foreignKeysShowedPushDataInfo, _indicesShowedPushDataInfo);
        // Reads the table as it exists on disk; any difference in columns, types, nullability or
        // key fails validation with both descriptions in the message.
        final TableInfo _existingShowedPushDataInfo = TableInfo.read(_db, "ShowedPushDataInfo");
        if (! _infoShowedPushDataInfo.equals(_existingShowedPushDataInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ShowedPushDataInfo(us.valtelor.down.common.data.entitiy.ShowedPushDataInfo).\n"
                  + " Expected:\n" + _infoShowedPushDataInfo + "\n"
                  + " Found:\n" + _existingShowedPushDataInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "21e39589c1406814bd1321c2f4960406", "21e39589c1406814bd1321c2f4960406");
    // Uses the configuration's file name; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so ShowedPushDataInfo is the only table tracked for
    // change notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ShowedPushDataInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and VACUUM all block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ShowedPushDataInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the WAL checkpoint moves deleted pages out of the log, then
      // VACUUM shrinks the file; SQLite forbids VACUUM inside a transaction, hence the
      // inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ShowedPushDataDao showedPushDataDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_showedPushDataDao != null) {
      return _showedPushDataDao;
    } else {
      synchronized(this) {
        if(_showedPushDataDao == null) {
          _showedPushDataDao = new ShowedPushDataDao_Impl(this);
        }
        return _showedPushDataDao;
      }
    }
  }
}
