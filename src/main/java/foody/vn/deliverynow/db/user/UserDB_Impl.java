/*
 * Room database for UserDB. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * opens and validates the notification_message and simple_action tables at schema version 1, then
 * hands it to the SQLite open-helper factory from the configuration. The invalidation tracker
 * watches those same two tables, and clearAllTables empties them in one transaction. The two DAO
 * getters build their implementations lazily under the database monitor. The static accessors let
 * the delegate reach the inherited callback list, the database field and tracker setup.
 */
package foody.vn.deliverynow.db.user;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.language.dao.LanguageResourceDao;
import language.LanguageResourceDaoImpl;
import noti.persistence.NotificationActionStore;
import noti.persistence.SimpleActionDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room database with two tables, notification_message and simple_action; the identity hash written
 * at creation must match the one passed to RoomOpenHelper, or Room rejects the stored schema.
 */
public final class UserDB_Impl extends UserDB {
  /**
   * Cached DAO instance. It is volatile so the unlocked read in notificationDao sees an instance
   * fully published inside the synchronized block.
   */
  public volatile LanguageResourceDao notificationDao;

  /**
   * Cached instance for simpleActionDao, published the same way as notificationDao.
   */
  public volatile NotificationActionStore simpleActionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Room compares the delegate's version 1 with the version stored in the file to decide whether
    // migrations or a destructive rebuild run.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes the statement harmless if the table is already present. hash_id is
        // the single column and the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_message` (`hash_id` TEXT NOT NULL, PRIMARY KEY(`hash_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `simple_action` (`action_id` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `status` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `grouped_count` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `category` INTEGER NOT NULL, PRIMARY KEY(`action_id`))");
        // Room reads the identity hash back from room_master_table on open to confirm the file
        // matches this schema. Writing a fixed id with INSERT OR REPLACE keeps a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c2c3e9429f45f8ede647c8b61312e6b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped; each registered callback is then told that a
        // destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `notification_message`");
        db.execSQL("DROP TABLE IF EXISTS `simple_action`");
        // The null check covers a database built without callbacks. The list size is read once,
        // before the loop starts.
        if (getDropCallbacks(UserDB_Impl.this) != null) {
          for (int _i = 0, _size = getDropCallbackList(UserDB_Impl.this).size(); _i < _size; _i++) {
            getDropCallbackItems(UserDB_Impl.this).get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Room runs this right after createAllTables for a new file; every registered callback
        // gets onCreate with the same database.
        if (getCreateCallbacks(UserDB_Impl.this) != null) {
          for (int _i = 0, _size = getCreateCallbackList(UserDB_Impl.this).size(); _i < _size; _i++) {
            getCreateCallbackItems(UserDB_Impl.this).get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker bound before open callbacks run,
        // so those callbacks already work against a ready database.
        setDatabaseConnection(UserDB_Impl.this, db);
        onPreOpen(UserDB_Impl.this, db);
        if (getOpenCallbacks(UserDB_Impl.this) != null) {
          for (int _i = 0, _size = getOpenCallbackList(UserDB_Impl.this).size(); _i < _size; _i++) {
            getOpenCallbackItems(UserDB_Impl.this).get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The first mismatch returns a failed result listing expected and found, and
        // Room then refuses to open the database.
        final HashMap<String, TableInfo.Column> _columnsNotificationMessage = new HashMap<String, TableInfo.Column>(1);
        // Column arguments: name, SQLite type, not-null, primary-key position (1 is the first key
        // column, 0 means not part of the key), no default value, and an origin marker.
        _columnsNotificationMessage.put("hash_id", new TableInfo.Column("hash_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationMessage = new TableInfo("notification_message", _columnsNotificationMessage, _foreignKeysNotificationMessage, _indicesNotificationMessage);
        final TableInfo _existingNotificationMessage = TableInfo.read(db, "notification_message");
        if (!_infoNotificationMessage.equals(_existingNotificationMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_message(foody.vn.deliverynow.db.notification.NotificationTableItem).\n"
                  + " Expected:\n" + _infoNotificationMessage + "\n"
                  + " Found:\n" + _existingNotificationMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsSimpleAction = new HashMap<String, TableInfo.Column>(7);
        // Only action_id has key position 1. The other six columns are plain not-null integers at
        // position 0.
        _columnsSimpleAction.put("action_id", new TableInfo.Column("action_id", "INTEGER", true, 1, null, 1));
        _columnsSimpleAction.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsSimpleAction.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsSimpleAction.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
        _columnsSimpleAction.put("grouped_count", new TableInfo.Column("grouped_count", "INTEGER", true, 0, null, 1));
        _columnsSimpleAction.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsSimpleAction.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimpleAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimpleAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimpleAction = new TableInfo("simple_action", _columnsSimpleAction, _foreignKeysSimpleAction, _indicesSimpleAction);
        final TableInfo _existingSimpleAction = TableInfo.read(db, "simple_action");
        if (!_infoSimpleAction.equals(_existingSimpleAction)) {
          return new RoomOpenHelper.ValidationResult(false, "simple_action(foody.vn.deliverynow.noti.data.SimpleActionDaoData).\n"
                  + " Expected:\n" + _infoSimpleAction + "\n"
                  + " Found:\n" + _existingSimpleAction);
        }
        // Both tables matched, so validation passes with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3c2c3e9429f45f8ede647c8b61312e6b", "cfbb7fd7eef620a6f7cc2df8a7e93e9a");
    // The RoomOpenHelper is the callback, so create, upgrade and open events from SQLite reach the
    // delegate above. The file name comes from the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory carried by the configuration decides which concrete SQLite helper is built.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps are empty. Observers are
    // notified for changes to the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification_message","simple_action");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notification_message`");
      _db.execSQL("DELETE FROM `simple_action`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if a delete threw. A full WAL checkpoint is followed by VACUUM to shrink the
      // file, but only when no outer transaction is still open, since SQLite rejects VACUUM inside
      // a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can match
    // them against the converters it was given.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LanguageResourceDao.class, LanguageResourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationActionStore.class, SimpleActionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Accessors to the inherited callback list, connection and tracker setup used by the open helper delegate.
  public static List<? extends RoomDatabase.Callback> getDropCallbacks(UserDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getDropCallbackList(UserDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getOpenCallbackItems(UserDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getDropCallbackItems(UserDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCreateCallbacks(UserDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCreateCallbackList(UserDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCreateCallbackItems(UserDB_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Gives the delegate write access to the inherited mDatabase field and returns the same
   * connection.
   */
  public static SupportSQLiteDatabase setDatabaseConnection(UserDB_Impl impl, SupportSQLiteDatabase db) {
    impl.mDatabase = db;
    return db;
  }

  /**
   * Binds the invalidation tracker to the newly opened database through the inherited initialiser.
   */
  public static void onPreOpen(UserDB_Impl impl, SupportSQLiteDatabase db) {
    impl.internalInitInvalidationTracker(db);
  }

  public static List<? extends RoomDatabase.Callback> getOpenCallbacks(UserDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getOpenCallbackList(UserDB_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, and getAutoMigrations below returns an empty list.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public LanguageResourceDao notificationDao() {
    // Unlocked fast path. The second null check under synchronized(this) keeps two threads from
    // each building a DAO, so both get the same instance.
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new LanguageResourceDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  @Override
  public NotificationActionStore simpleActionDao() {
    // Same double-checked pattern on the same monitor as notificationDao, so first-time creation
    // of either DAO is serialised on this database.
    if (simpleActionDao != null) {
      return simpleActionDao;
    } else {
      synchronized(this) {
        if(simpleActionDao == null) {
          simpleActionDao = new SimpleActionDaoImpl(this);
        }
        return simpleActionDao;
      }
    }
  }
}
