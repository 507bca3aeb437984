/*
 * Stores, looks up and deletes chat conversation rows in the Room table sp_conversation, with each
 * stored column mapped to one field of DBConversation. Each DAO method returns Object and takes a
 * Continuation, which is how Kotlin suspend functions look from Java; CoroutinesRoom.execute runs
 * the work off the caller and resumes the continuation with the result. Writes go through the
 * insertion adapter or the shared delete statement, inside an explicit begin, mark-successful, end
 * transaction. Reads bind their arguments into a pooled RoomSQLiteQuery, turn the first cursor row
 * into a DBConversation or null, and then close the cursor and release the query. Every adapter
 * and statement is built in the constructor against the one database, so it must finish before any
 * method is called.
 */
package com.dalveren.foody.driver.im.business.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ConversationDaoImpl implements ChatDao {
  /**
   * Shared by every adapter, statement and callable below; transactions opened on it cover the
   * adapter and statement work done inside them.
   */
  public final RoomDatabase database;

  /**
   * Its INSERT OR REPLACE statement means an insert that hits an existing key overwrites that row
   * instead of failing.
   */
  public final EntityInsertionAdapter<DBConversation> insertionAdapter;

  /**
   * Matches rows by conversation_id and aborts on a constraint conflict, unlike the insert, which
   * replaces.
   */
  public final EntityDeletionOrUpdateAdapter<DBConversation> updateAdapter;

  /**
   * A single compiled DELETE that is shared between calls: it must be acquired, bound and released
   * around each use.
   */
  public final SharedSQLiteStatement deleteByIdStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public ConversationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DBConversation>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 7 in bind(); reordering either one
        // without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `sp_conversation` (`biz_id`,`conversation_id`,`last_msg_id`,`order_id`,`buyerId`,`opposite_last_deliver_msg_id`,`opposite_last_read_msg_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DBConversation entity) {
        statement.bindLong(1, entity.getBizId());
        statement.bindLong(2, entity.getConversationID());
        statement.bindLong(3, entity.getLastMsgId());
        // Android's bindString rejects null, so a nullable string has to be bound explicitly as
        // SQL NULL.
        if (entity.getOrderId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOrderId());
        }
        if (entity.getBuyerId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBuyerId());
        }
        statement.bindLong(6, entity.getOppositeLastDeliverMsgId());
        statement.bindLong(7, entity.getOppositeLastReadMsgId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DBConversation>(database) {
      @Override
      public String createQuery() {
        // The eighth placeholder is the WHERE key, bound after the seven SET values.
        return "UPDATE OR ABORT `sp_conversation` SET `biz_id` = ?,`conversation_id` = ?,`last_msg_id` = ?,`order_id` = ?,`buyerId` = ?,`opposite_last_deliver_msg_id` = ?,`opposite_last_read_msg_id` = ? WHERE `conversation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DBConversation entity) {
        statement.bindLong(1, entity.getBizId());
        statement.bindLong(2, entity.getConversationID());
        statement.bindLong(3, entity.getLastMsgId());
        if (entity.getOrderId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOrderId());
        }
        if (entity.getBuyerId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBuyerId());
        }
        statement.bindLong(6, entity.getOppositeLastDeliverMsgId());
        statement.bindLong(7, entity.getOppositeLastReadMsgId());
        // The key comes from the same entity as the SET value at index 2, so conversation_id is
        // rewritten to the value it was matched by and never changes.
        statement.bindLong(8, entity.getConversationID());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sp_conversation WHERE conversation_id=?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sp_conversation";
        return _query;
      }
    };
  }

  @Override
  public Object insertChat(final DBConversation conversation,
      Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable in a transaction context, and the callable also
    // opens its own transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back before the exception reaches the caller.
        database.beginTransaction();
        try {
          insertionAdapter.insert(conversation);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteConversation(final long conversationID, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound before the transaction starts; the finally block ends the
        // transaction first and then releases the statement, even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, conversationID);
        database.beginTransaction();
        try {
          // The count of deleted rows is ignored, so an id with no row completes without error.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Every row is inserted in one transaction, so a failure on any element rolls back the whole
   * batch; rows whose key exists are replaced.
   */
  @Override
  public Object insertConversations(final DBConversation[] conversations,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(conversations);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getChatByOrderId(final String orderId, final int bizId,
      Continuation<? super DBConversation> continuation) {
    // If several rows share biz_id and order_id, LIMIT 1 with no ORDER BY leaves it to SQLite
    // which one comes back.
    final String _sql = "SELECT * FROM sp_conversation WHERE biz_id=? AND order_id=? LIMIT 1";
    // The 2 is the number of placeholders; the query object is returned to Room's pool by
    // release() in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bizId);
    _argIndex = 2;
    // In SQL, "order_id = NULL" is never true, so a null orderId always yields null here rather
    // than rows with a NULL order_id.
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read is not run as a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DBConversation>() {
      @Override
      public DBConversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * fixes no order; a column missing from
          // the table throws here rather than being read as a wrong value.
          final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_id");
          final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfBuyerId = CursorUtil.getColumnIndexOrThrow(_cursor, "buyerId");
          final int _cursorIndexOfOppositeLastDeliverMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "opposite_last_deliver_msg_id");
          final int _cursorIndexOfOppositeLastReadMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "opposite_last_read_msg_id");
          final DBConversation _result;
          // An empty result leaves moveToFirst false, and the method then resolves to null instead
          // of throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpBizId;
            _tmpBizId = _cursor.getInt(_cursorIndexOfBizId);
            final long _tmpConversationID;
            _tmpConversationID = _cursor.getLong(_cursorIndexOfConversationID);
            final long _tmpLastMsgId;
            _tmpLastMsgId = _cursor.getLong(_cursorIndexOfLastMsgId);
            final String _tmpOrderId;
            // A NULL column is kept as null rather than read as text.
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpBuyerId;
            if (_cursor.isNull(_cursorIndexOfBuyerId)) {
              _tmpBuyerId = null;
            } else {
              _tmpBuyerId = _cursor.getString(_cursorIndexOfBuyerId);
            }
            final long _tmpOppositeLastDeliverMsgId;
            _tmpOppositeLastDeliverMsgId = _cursor.getLong(_cursorIndexOfOppositeLastDeliverMsgId);
            final long _tmpOppositeLastReadMsgId;
            _tmpOppositeLastReadMsgId = _cursor.getLong(_cursorIndexOfOppositeLastReadMsgId);
            // The arguments follow the same column order as the insert: biz id, conversation id,
            // last message id, order id, buyer id, then the two opposite-side message ids.
            _result = new DBConversation(_tmpBizId,_tmpConversationID,_tmpLastMsgId,_tmpOrderId,_tmpBuyerId,_tmpOppositeLastDeliverMsgId,_tmpOppositeLastReadMsgId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, so the pooled query is not reused
          // while its cursor is still open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getChatByConversationId(final long conversationId,
      Continuation<? super DBConversation> continuation) {
    // The row is mapped the same way as in getChatByOrderId; an id with no stored row resolves to
    // null.
    final String _sql = "SELECT * FROM sp_conversation WHERE conversation_id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DBConversation>() {
      @Override
      public DBConversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_id");
          final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfBuyerId = CursorUtil.getColumnIndexOrThrow(_cursor, "buyerId");
          final int _cursorIndexOfOppositeLastDeliverMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "opposite_last_deliver_msg_id");
          final int _cursorIndexOfOppositeLastReadMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "opposite_last_read_msg_id");
          final DBConversation _result;
          if(_cursor.moveToFirst()) {
            final int _tmpBizId;
            _tmpBizId = _cursor.getInt(_cursorIndexOfBizId);
            final long _tmpConversationID;
            _tmpConversationID = _cursor.getLong(_cursorIndexOfConversationID);
            final long _tmpLastMsgId;
            _tmpLastMsgId = _cursor.getLong(_cursorIndexOfLastMsgId);
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpBuyerId;
            if (_cursor.isNull(_cursorIndexOfBuyerId)) {
              _tmpBuyerId = null;
            } else {
              _tmpBuyerId = _cursor.getString(_cursorIndexOfBuyerId);
            }
            final long _tmpOppositeLastDeliverMsgId;
            _tmpOppositeLastDeliverMsgId = _cursor.getLong(_cursorIndexOfOppositeLastDeliverMsgId);
            final long _tmpOppositeLastReadMsgId;
            _tmpOppositeLastReadMsgId = _cursor.getLong(_cursorIndexOfOppositeLastReadMsgId);
            _result = new DBConversation(_tmpBizId,_tmpConversationID,_tmpLastMsgId,_tmpOrderId,_tmpBuyerId,_tmpOppositeLastDeliverMsgId,_tmpOppositeLastReadMsgId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getChatByBuyerId(final String buyerId,
      Continuation<? super DBConversation> continuation) {
    // As with order_id, a null buyerId binds NULL, and buyerId = NULL is never true in SQL, so no
    // row matches and the result is null.
    final String _sql = "SELECT * FROM sp_conversation WHERE buyerId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (buyerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buyerId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DBConversation>() {
      @Override
      public DBConversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_id");
          final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfBuyerId = CursorUtil.getColumnIndexOrThrow(_cursor, "buyerId");
          final int _cursorIndexOfOppositeLastDeliverMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "opposite_last_deliver_msg_id");
          final int _cursorIndexOfOppositeLastReadMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "opposite_last_read_msg_id");
          final DBConversation _result;
          if(_cursor.moveToFirst()) {
            final int _tmpBizId;
            _tmpBizId = _cursor.getInt(_cursorIndexOfBizId);
            final long _tmpConversationID;
            _tmpConversationID = _cursor.getLong(_cursorIndexOfConversationID);
            final long _tmpLastMsgId;
            _tmpLastMsgId = _cursor.getLong(_cursorIndexOfLastMsgId);
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpBuyerId;
            if (_cursor.isNull(_cursorIndexOfBuyerId)) {
              _tmpBuyerId = null;
            } else {
              _tmpBuyerId = _cursor.getString(_cursorIndexOfBuyerId);
            }
            final long _tmpOppositeLastDeliverMsgId;
            _tmpOppositeLastDeliverMsgId = _cursor.getLong(_cursorIndexOfOppositeLastDeliverMsgId);
            final long _tmpOppositeLastReadMsgId;
            _tmpOppositeLastReadMsgId = _cursor.getLong(_cursorIndexOfOppositeLastReadMsgId);
            _result = new DBConversation(_tmpBizId,_tmpConversationID,_tmpLastMsgId,_tmpOrderId,_tmpBuyerId,_tmpOppositeLastDeliverMsgId,_tmpOppositeLastReadMsgId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The list is empty because every column is a number or a string that SQLite stores directly, so
   * no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
