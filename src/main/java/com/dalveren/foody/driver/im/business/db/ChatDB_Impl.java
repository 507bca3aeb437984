/*
 * Implements a Room database at schema version 3 that creates, validates and drops two tables:
 * sp_conversation, keyed by conversation_id, and sp_message, with an autoincrement id and an index
 * on message_id. createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite
 * helper factory. That delegate runs on create, open and migration and forwards each event to any
 * registered callbacks. The invalidation tracker watches the same two tables, clearAllTables
 * empties them, and the two DAO accessors each lazily build one DAO that shares this database
 * instance.
 */
package com.dalveren.foody.driver.im.business.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDB_Impl extends ChatDB {
  // Holds the ChatMessageDao_Impl that msgDao creates; it is volatile so the unlocked null check
  // in msgDao sees a fully published instance.
  public volatile MessageDao conversationDao;

  // Holds the ConversationDaoImpl that conversationDao() creates, published the same way.
  public volatile ChatDao chatMessageDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is the schema version Room compares with the stored database version to decide
    // whether migrations must run.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // conversation_id is the only primary key column, so a second row with the same
        // conversation_id conflicts with the existing one; all seven columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sp_conversation` (`biz_id` INTEGER NOT NULL, `conversation_id` INTEGER NOT NULL, `last_msg_id` INTEGER NOT NULL, `order_id` TEXT NOT NULL, `buyerId` TEXT NOT NULL, `opposite_last_deliver_msg_id` INTEGER NOT NULL, `opposite_last_read_msg_id` INTEGER NOT NULL, PRIMARY KEY(`conversation_id`))");
        // content, sendiopt and unsupported_info are the only nullable columns; SQLite assigns id
        // when it is inserted as null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sp_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` INTEGER NOT NULL, `from_user` INTEGER NOT NULL, `to_user` INTEGER NOT NULL, `content` BLOB, `timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `shop_id` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `order_id` INTEGER NOT NULL, `chat_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `request_id` TEXT NOT NULL, `modelid` INTEGER NOT NULL, `pchat_id` INTEGER NOT NULL, `msg_opt` INTEGER NOT NULL, `scam_option` INTEGER NOT NULL, `sendiopt` BLOB, `text_content` TEXT NOT NULL, `error_content` TEXT NOT NULL, `msg_src` INTEGER NOT NULL, `crm_activity_id` TEXT NOT NULL, `unsupported_info` BLOB, `entry_point` INTEGER NOT NULL, `image_state` INTEGER NOT NULL, `conversation_id` INTEGER NOT NULL, `biz_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sp_message_message_id` ON `sp_message` (`message_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper below; on later opens
        // Room compares the stored value with that argument to detect a schema that changed
        // without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '890d4b7bb60b2f1d16b140ca79056ab0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs during destructive migration: only the two entity tables are dropped, then each
        // registered callback is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `sp_conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `sp_message`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Called after createAllTables on a fresh file; it only forwards to the registered
        // callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before internalInitInvalidationTracker sets up tracking on this
        // connection, and before any user callback receives it.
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
        // Drops any full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected description of sp_conversation and compares it with what
        // TableInfo.read finds in the file. Any difference in column name, type, nullability or
        // primary-key position returns a failed result carrying both descriptions.
        final HashMap<String, TableInfo.Column> _columnsSpConversation = new HashMap<String, TableInfo.Column>(7);
        _columnsSpConversation.put("biz_id", new TableInfo.Column("biz_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 marks conversation_id as the first and only key column; 0 means
        // the column is not part of the key.
        _columnsSpConversation.put("conversation_id", new TableInfo.Column("conversation_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpConversation.put("last_msg_id", new TableInfo.Column("last_msg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpConversation.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpConversation.put("buyerId", new TableInfo.Column("buyerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpConversation.put("opposite_last_deliver_msg_id", new TableInfo.Column("opposite_last_deliver_msg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpConversation.put("opposite_last_read_msg_id", new TableInfo.Column("opposite_last_read_msg_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpConversation = new TableInfo("sp_conversation", _columnsSpConversation, _foreignKeysSpConversation, _indicesSpConversation);
        final TableInfo _existingSpConversation = TableInfo.read(_db, "sp_conversation");
        if (!_infoSpConversation.equals(_existingSpConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "sp_conversation(com.dalveren.foody.driver.im.business.db.DBConversation).\n"
                  + " Expected:\n" + _infoSpConversation + "\n"
                  + " Found:\n" + _existingSpConversation);
        }
        // Runs the same check for sp_message; the expected set also holds the non-unique ascending
        // index on message_id, so a missing index fails validation too.
        final HashMap<String, TableInfo.Column> _columnsSpMessage = new HashMap<String, TableInfo.Column>(27);
        _columnsSpMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("message_id", new TableInfo.Column("message_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("from_user", new TableInfo.Column("from_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("to_user", new TableInfo.Column("to_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("content", new TableInfo.Column("content", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("shop_id", new TableInfo.Column("shop_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("request_id", new TableInfo.Column("request_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("modelid", new TableInfo.Column("modelid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("pchat_id", new TableInfo.Column("pchat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("msg_opt", new TableInfo.Column("msg_opt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("scam_option", new TableInfo.Column("scam_option", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("sendiopt", new TableInfo.Column("sendiopt", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("text_content", new TableInfo.Column("text_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("error_content", new TableInfo.Column("error_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("msg_src", new TableInfo.Column("msg_src", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("crm_activity_id", new TableInfo.Column("crm_activity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("unsupported_info", new TableInfo.Column("unsupported_info", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("entry_point", new TableInfo.Column("entry_point", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("image_state", new TableInfo.Column("image_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("conversation_id", new TableInfo.Column("conversation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpMessage.put("biz_id", new TableInfo.Column("biz_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpMessage = new HashSet<TableInfo.Index>(1);
        _indicesSpMessage.add(new TableInfo.Index("index_sp_message_message_id", false, Arrays.asList("message_id"), Arrays.asList("ASC")));
        final TableInfo _infoSpMessage = new TableInfo("sp_message", _columnsSpMessage, _foreignKeysSpMessage, _indicesSpMessage);
        final TableInfo _existingSpMessage = TableInfo.read(_db, "sp_message");
        if (!_infoSpMessage.equals(_existingSpMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "sp_message(com.dalveren.foody.driver.im.business.db.DBChatMessage).\n"
                  + " Expected:\n" + _infoSpMessage + "\n"
                  + " Found:\n" + _existingSpMessage);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "890d4b7bb60b2f1d16b140ca79056ab0", "fa909ca8bb89b224ed6394ed9c6d24e5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper is used; this method supplies
    // only the name, the context and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and only the two entity
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sp_conversation","sp_message");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sp_conversation`");
      _db.execSQL("DELETE FROM `sp_message`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint and VACUUM see the committed deletes. VACUUM
      // is skipped while an outer transaction is still open, because SQLite rejects VACUUM inside
      // a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check that the required converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDao.class, ChatMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatDao.class, ConversationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations are declared, so this set and the list below are
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public MessageDao msgDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and inside
    // the lock the null check is repeated so two racing threads still create only one
    // ChatMessageDao_Impl.
    if (conversationDao != null) {
      return conversationDao;
    } else {
      synchronized(this) {
        if(conversationDao == null) {
          conversationDao = new ChatMessageDao_Impl(this);
        }
        return conversationDao;
      }
    }
  }

  @Override
  public ChatDao conversationDao() {
    // Same lazy pattern for ConversationDaoImpl; both accessors lock on this, so they never create
    // their DAOs at the same time.
    if (chatMessageDao != null) {
      return chatMessageDao;
    } else {
      synchronized(this) {
        if(chatMessageDao == null) {
          chatMessageDao = new ConversationDaoImpl(this);
        }
        return chatMessageDao;
      }
    }
  }
}
