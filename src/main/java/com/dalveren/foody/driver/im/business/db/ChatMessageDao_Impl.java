/*
 * Stores, updates, deletes and reads chat message rows in the SQLite table sp_message through
 * Room, turning each 27-column row into a DBChatMessage and back. The constructor builds the
 * insert, update and delete adapters and the shared delete statements once, and the write methods
 * reuse them, each inside its own transaction run through CoroutinesRoom. One-shot reads acquire a
 * pooled query, bind it, map the cursor and release the query in a finally block.
 * observeLatestMessages instead returns a Flow that reruns one bound query whenever sp_message
 * changes. Four things must stay in step with each other: the column order in the insert and
 * update SQL, their bind positions, the cursor column names, and the DBChatMessage constructor
 * argument order.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the sp_message table. Each statement binds parameters by position, so
 * the bind order in each adapter must match the column list in its SQL.
 */
public final class ChatMessageDao_Impl implements MessageDao {
  /**
   * The database that every adapter, shared statement and query in this class runs against. The
   * write methods open and close transactions on it directly, so all of their statements share its
   * connection and its invalidation tracking.
   */
  public final RoomDatabase __db;

  /**
   * Shared by all three insert methods. Each of them calls it only between beginTransaction and
   * endTransaction, so a batch is stored as a whole or not at all.
   */
  public final EntityInsertionAdapter<DBChatMessage> __insertionAdapterOfChatMessage;

  /**
   * Matches rows by id alone, so every other field of the passed entity has no effect on which row
   * is removed.
   */
  public final EntityDeletionOrUpdateAdapter<DBChatMessage> __deletionAdapterOfChatMessage;

  /**
   * Rewrites every column of the row whose id equals the entity's id, including columns the caller
   * did not change.
   */
  public final EntityDeletionOrUpdateAdapter<DBChatMessage> __updateAdapterOfChatMessage;

  /**
   * Each shared statement keeps one compiled statement. A caller acquires it, binds it, executes
   * it and releases it. If it is not released, the next acquire has to compile a new statement
   * instead of reusing the cached one, which is why the callers release it in finally.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByConversation;

  /**
   * Clears sp_message across every conversation, because its SQL has no WHERE clause.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Holds the DELETE statement behind trimMessages. Its three parameters are bound in SQL order:
   * conversation id, row count, conversation id.
   */
  public final SharedSQLiteStatement __preparedStmtOfTrimMessages;

  /**
   * Only creates the adapter and statement objects here. Each one supplies its SQL through
   * createQuery and compiles it the first time it is acquired, so building the DAO runs nothing
   * against sp_message.
   */
  public ChatMessageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<DBChatMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL into id whenever the bound id is 0, and the bound value
        // otherwise, so 0 acts as "no id yet" while an entity with id 42 is written with id 42. OR
        // REPLACE means that a row clashing with an existing row on a unique constraint, such as
        // the same id, deletes that older row and writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `sp_message` (`id`,`message_id`,`from_user`,`to_user`,`content`,`timestamp`,`type`,`shop_id`,`item_id`,`order_id`,`chat_id`,`status`,`request_id`,`modelid`,`pchat_id`,`msg_opt`,`scam_option`,`sendiopt`,`text_content`,`error_content`,`msg_src`,`crm_activity_id`,`unsupported_info`,`entry_point`,`image_state`,`conversation_id`,`biz_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DBChatMessage entity) {
        // Position 1 is the value that nullif tests. Positions 2 to 27 follow the column list in
        // order, so adding, removing or moving a column means changing the SQL and this sequence
        // together.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMessageId());
        statement.bindLong(3, entity.getFromUser());
        statement.bindLong(4, entity.getToUser());
        // Only the seven reference-typed fields (content, request_id, sendiopt, text_content,
        // error_content, crm_activity_id, unsupported_info) get a null check and an explicit
        // bindNull. Every other field is bound straight as a number.
        if (entity.getContent() == null) {
          statement.bindNull(5);
        } else {
          // content is bound as a BLOB, so the raw bytes are stored unchanged and read back with
          // getBlob by every query in this class.
          statement.bindBlob(5, entity.getContent());
        }
        statement.bindLong(6, entity.getTimestamp());
        statement.bindLong(7, entity.getType());
        statement.bindLong(8, entity.getShopId());
        statement.bindLong(9, entity.getItemId());
        statement.bindLong(10, entity.getOrderId());
        statement.bindLong(11, entity.getChatId());
        statement.bindLong(12, entity.getStatus());
        if (entity.getRequestId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRequestId());
        }
        statement.bindLong(14, entity.getModelid());
        statement.bindLong(15, entity.getPChatId());
        statement.bindLong(16, entity.getOpt());
        statement.bindLong(17, entity.getScamOption());
        if (entity.getChatSendOption() == null) {
          statement.bindNull(18);
        } else {
          statement.bindBlob(18, entity.getChatSendOption());
        }
        if (entity.getTextContent() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getTextContent());
        }
        if (entity.getErrorContent() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getErrorContent());
        }
        statement.bindLong(21, entity.getMsgSrc());
        if (entity.getCrmActivityId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCrmActivityId());
        }
        if (entity.getUnsupportedInfo() == null) {
          statement.bindNull(23);
        } else {
          statement.bindBlob(23, entity.getUnsupportedInfo());
        }
        statement.bindLong(24, entity.getEntryPoint());
        statement.bindLong(25, entity.getImageState());
        statement.bindLong(26, entity.getConversationID());
        statement.bindLong(27, entity.getBizId());
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<DBChatMessage>(__db) {
      @Override
      public String createQuery() {
        // Only the key is compared. A row whose id is not present leaves the table unchanged.
        return "DELETE FROM `sp_message` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DBChatMessage entity) {
        // Binds only the id, because the DELETE has just the one parameter.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<DBChatMessage>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a change that breaks a table constraint is undone for this statement and
        // SQLite raises an error, instead of replacing rows the way the insert does. If no row has
        // the given id, nothing is changed.
        return "UPDATE OR ABORT `sp_message` SET `id` = ?,`message_id` = ?,`from_user` = ?,`to_user` = ?,`content` = ?,`timestamp` = ?,`type` = ?,`shop_id` = ?,`item_id` = ?,`order_id` = ?,`chat_id` = ?,`status` = ?,`request_id` = ?,`modelid` = ?,`pchat_id` = ?,`msg_opt` = ?,`scam_option` = ?,`sendiopt` = ?,`text_content` = ?,`error_content` = ?,`msg_src` = ?,`crm_activity_id` = ?,`unsupported_info` = ?,`entry_point` = ?,`image_state` = ?,`conversation_id` = ?,`biz_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DBChatMessage entity) {
        // Position 1 sets id to the same value that position 28 matches in the WHERE clause, so an
        // update never moves a row to a different key.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMessageId());
        statement.bindLong(3, entity.getFromUser());
        statement.bindLong(4, entity.getToUser());
        if (entity.getContent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, entity.getContent());
        }
        statement.bindLong(6, entity.getTimestamp());
        statement.bindLong(7, entity.getType());
        statement.bindLong(8, entity.getShopId());
        statement.bindLong(9, entity.getItemId());
        statement.bindLong(10, entity.getOrderId());
        statement.bindLong(11, entity.getChatId());
        statement.bindLong(12, entity.getStatus());
        if (entity.getRequestId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getRequestId());
        }
        statement.bindLong(14, entity.getModelid());
        statement.bindLong(15, entity.getPChatId());
        statement.bindLong(16, entity.getOpt());
        statement.bindLong(17, entity.getScamOption());
        if (entity.getChatSendOption() == null) {
          statement.bindNull(18);
        } else {
          statement.bindBlob(18, entity.getChatSendOption());
        }
        if (entity.getTextContent() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getTextContent());
        }
        if (entity.getErrorContent() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getErrorContent());
        }
        statement.bindLong(21, entity.getMsgSrc());
        if (entity.getCrmActivityId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getCrmActivityId());
        }
        if (entity.getUnsupportedInfo() == null) {
          statement.bindNull(23);
        } else {
          statement.bindBlob(23, entity.getUnsupportedInfo());
        }
        statement.bindLong(24, entity.getEntryPoint());
        statement.bindLong(25, entity.getImageState());
        statement.bindLong(26, entity.getConversationID());
        statement.bindLong(27, entity.getBizId());
        // Fills the WHERE id = ? at the end of the SQL. For example, an entity with id 42 rewrites
        // only the row whose id is 42.
        statement.bindLong(28, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows whose conversation_id equals the bound value. Rows of every other
        // conversation are untouched.
        final String _query = "DELETE FROM sp_message WHERE conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes all rows of the table. This statement takes no parameters, so it is acquired and
        // executed without any binding.
        final String _query = "DELETE FROM `sp_message`";
        return _query;
      }
    };
    // The conversation id is bound twice: once in the subquery that picks the size newest rows,
    // once in the outer WHERE that limits the delete to the same conversation.
    this.__preparedStmtOfTrimMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Worked example: if conversation 7 holds message_ids 1 to 10 and the limit is 3, the
        // subquery returns 10, 9 and 8. The outer DELETE then removes ids 1 to 7 of conversation 7
        // only, and leaves rows of other conversations alone even if their message_ids are lower.
        final String _query = "DELETE FROM sp_message WHERE message_id NOT IN (SELECT message_id FROM sp_message WHERE conversation_id=? ORDER BY message_id DESC LIMIT ?) AND conversation_id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts a list of messages as one transaction, using INSERT OR REPLACE for each element in
   * list order.
   */
  @Override
  public Object insertMessageList(final List<DBChatMessage> messages,
      Continuation<? super Unit> continuation) {
    // Passing true runs the Callable on Room's transaction executor. The caller suspends until it
    // finishes, and Unit.INSTANCE completes the Kotlin suspend call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If any element fails, setTransactionSuccessful is skipped and endTransaction rolls back
        // the whole batch. For example, in a list of three where the third row fails, none of the
        // three stays stored. An empty list runs no statements and commits an empty transaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatMessage.insert(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Array form of insertMessageList with the same all-or-nothing transaction. A later element that
   * clashes with an earlier one on a unique key replaces it, because each insert is an INSERT OR
   * REPLACE.
   */
  @Override
  public Object insertMessages(final DBChatMessage[] messages,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The entities are inserted one after another inside this transaction, each with the
          // INSERT OR REPLACE above.
          __insertionAdapterOfChatMessage.insert(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces a single message. The call still runs in its own transaction so that the
   * write and its invalidation of sp_message happen as one unit.
   */
  @Override
  public Object insertMessage(final DBChatMessage message,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatMessage.insert(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every message of one conversation in a single transaction. The number of deleted rows
   * is not passed back to the caller.
   */
  @Override
  public Object deleteMessagesByConversationId(final long conversationId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. Only the execution
        // runs inside the transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByConversation.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, conversationId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, but this method returns Unit,
          // so a conversation with no rows completes the same way as one with many.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released in finally, after endTransaction, so the cached statement is freed for reuse
          // even when the delete throws.
          __preparedStmtOfDeleteByConversation.release(_stmt);
        }
      }
    }, continuation);
  }


  /**
   * Not a suspend call: it binds conversationId and limit right away and returns the Flow. Those
   * two values stay fixed for as long as the Flow is collected.
   */
  @Override
  public Flow<List<DBChatMessage>> observeLatestMessages(long conversationId, int limit) {
    // Newest messages come first, by message_id. For example, a limit of 20 yields the 20 newest
    // rows. In SQLite a negative LIMIT means no limit.
    final String _sql = "SELECT * FROM sp_message WHERE conversation_id=? ORDER BY message_id DESC LIMIT ?";
    // The query object comes from Room's pool, sized for the two parameters bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // createFlow reruns this query whenever sp_message is invalidated and emits each new
    // list. The same bound statement is reused on every run, so it is released only in finalize
    // and not after each query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sp_message"}, new Callable<List<DBChatMessage>>() {
      @Override
      public List<DBChatMessage> call() throws Exception {
        // Runs on every emission. Unlike the one-shot reads, this call goes through createFlow,
        // and the cursor is used directly without being copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run. getColumnIndexOrThrow throws if
          // sp_message lacks any of these 27 names, so renaming a column must be matched here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user");
          final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "to_user");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
          final int _cursorIndexOfModelid = CursorUtil.getColumnIndexOrThrow(_cursor, "modelid");
          final int _cursorIndexOfPChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "pchat_id");
          final int _cursorIndexOfOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_opt");
          final int _cursorIndexOfScamOption = CursorUtil.getColumnIndexOrThrow(_cursor, "scam_option");
          final int _cursorIndexOfChatSendOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sendiopt");
          final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "text_content");
          final int _cursorIndexOfErrorContent = CursorUtil.getColumnIndexOrThrow(_cursor, "error_content");
          final int _cursorIndexOfMsgSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_src");
          final int _cursorIndexOfCrmActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_activity_id");
          final int _cursorIndexOfUnsupported = CursorUtil.getColumnIndexOrThrow(_cursor, "unsupported_info");
          final int _cursorIndexOfEntryPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_point");
          final int _cursorIndexOfImageState = CursorUtil.getColumnIndexOrThrow(_cursor, "image_state");
          final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_id");
          // The list is presized to the row count, so it holds exactly the rows the cursor
          // returns, and is empty when the conversation has none.
          final List<DBChatMessage> _result = new ArrayList<DBChatMessage>(_cursor.getCount());
          // Rows come in query order, highest message_id first, and the list keeps that order.
          while(_cursor.moveToNext()) {
            final DBChatMessage _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpFromUser;
            _tmpFromUser = _cursor.getLong(_cursorIndexOfFromUser);
            final long _tmpToUser;
            _tmpToUser = _cursor.getLong(_cursorIndexOfToUser);
            final byte[] _tmpContent;
            // Only the nullable columns are tested with isNull. The numeric columns are read
            // directly as long or int.
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpShopId;
            _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final long _tmpOrderId;
            _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            final long _tmpModelid;
            _tmpModelid = _cursor.getLong(_cursorIndexOfModelid);
            final long _tmpPChatId;
            _tmpPChatId = _cursor.getLong(_cursorIndexOfPChatId);
            final int _tmpOpt;
            _tmpOpt = _cursor.getInt(_cursorIndexOfOpt);
            final int _tmpScamOption;
            _tmpScamOption = _cursor.getInt(_cursorIndexOfScamOption);
            final byte[] _tmpChatSendOption;
            if (_cursor.isNull(_cursorIndexOfChatSendOption)) {
              _tmpChatSendOption = null;
            } else {
              _tmpChatSendOption = _cursor.getBlob(_cursorIndexOfChatSendOption);
            }
            final String _tmpTextContent;
            if (_cursor.isNull(_cursorIndexOfTextContent)) {
              _tmpTextContent = null;
            } else {
              _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
            }
            final String _tmpErrorContent;
            if (_cursor.isNull(_cursorIndexOfErrorContent)) {
              _tmpErrorContent = null;
            } else {
              _tmpErrorContent = _cursor.getString(_cursorIndexOfErrorContent);
            }
            final int _tmpMsgSrc;
            _tmpMsgSrc = _cursor.getInt(_cursorIndexOfMsgSrc);
            final String _tmpCrmActivityId;
            if (_cursor.isNull(_cursorIndexOfCrmActivityId)) {
              _tmpCrmActivityId = null;
            } else {
              _tmpCrmActivityId = _cursor.getString(_cursorIndexOfCrmActivityId);
            }
            final byte[] _tmpUnsupportedInfo;
            if (_cursor.isNull(_cursorIndexOfUnsupported)) {
              _tmpUnsupportedInfo = null;
            } else {
              _tmpUnsupportedInfo = _cursor.getBlob(_cursorIndexOfUnsupported);
            }
            final int _tmpEntryPoint;
            _tmpEntryPoint = _cursor.getInt(_cursorIndexOfEntryPoint);
            final int _tmpImageState;
            _tmpImageState = _cursor.getInt(_cursorIndexOfImageState);
            final long _tmpConversationID;
            _tmpConversationID = _cursor.getLong(_cursorIndexOfConversationID);
            final int _tmpBizId;
            _tmpBizId = _cursor.getInt(_cursorIndexOfBizId);
            // The constructor arguments are positional and follow the insert statement's column
            // order. A change to DBChatMessage's parameter order must be mirrored in all four
            // readers.
            _item = new DBChatMessage(_tmpId,_tmpMessageId,_tmpFromUser,_tmpToUser,_tmpContent,_tmpTimestamp,_tmpType,_tmpShopId,_tmpItemId,_tmpOrderId,_tmpChatId,_tmpStatus,_tmpRequestId,_tmpModelid,_tmpPChatId,_tmpOpt,_tmpScamOption,_tmpChatSendOption,_tmpTextContent,_tmpErrorContent,_tmpMsgSrc,_tmpCrmActivityId,_tmpUnsupportedInfo,_tmpEntryPoint,_tmpImageState,_tmpConversationID,_tmpBizId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the query itself is kept for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up the messages of the given conversations, newest timestamp first.
   */
  @Override
  public Object getMessagesByConversationIds(final Set<Long> conversationIds,
      Continuation<? super List<DBChatMessage>> continuation) {
    // The SQL is built at call time because the number of placeholders depends on the set. For
    // example, the set {5, 9} gives "IN (?,?) ORDER BY timestamp DESC", with 5 bound at position 1
    // and 9 at position 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sp_message WHERE conversation_id IN (");
    final int _inputSize = conversationIds.size();
    // An empty set produces "IN ()", which SQLite accepts and which matches no row, so the result
    // is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY timestamp DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above, or the bind loop
    // would run past the statement's slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in the set's iteration order, which does not change the result of an IN
    // test. A null element is bound as NULL and matches no row.
    for (Long _item : conversationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction. The query object is released inside the
    // Callable once its rows have been mapped.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DBChatMessage>>() {
      @Override
      public List<DBChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user");
          final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "to_user");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
          final int _cursorIndexOfModelid = CursorUtil.getColumnIndexOrThrow(_cursor, "modelid");
          final int _cursorIndexOfPChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "pchat_id");
          final int _cursorIndexOfOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_opt");
          final int _cursorIndexOfScamOption = CursorUtil.getColumnIndexOrThrow(_cursor, "scam_option");
          final int _cursorIndexOfChatSendOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sendiopt");
          final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "text_content");
          final int _cursorIndexOfErrorContent = CursorUtil.getColumnIndexOrThrow(_cursor, "error_content");
          final int _cursorIndexOfMsgSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_src");
          final int _cursorIndexOfCrmActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_activity_id");
          final int _cursorIndexOfUnsupported = CursorUtil.getColumnIndexOrThrow(_cursor, "unsupported_info");
          final int _cursorIndexOfEntryPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_point");
          final int _cursorIndexOfImageState = CursorUtil.getColumnIndexOrThrow(_cursor, "image_state");
          final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_id");
          // The list follows the ORDER BY, newest timestamp first. The order among rows with the
          // same timestamp is not fixed by the SQL.
          final List<DBChatMessage> _result = new ArrayList<DBChatMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBChatMessage _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpFromUser;
            _tmpFromUser = _cursor.getLong(_cursorIndexOfFromUser);
            final long _tmpToUser;
            _tmpToUser = _cursor.getLong(_cursorIndexOfToUser);
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpShopId;
            _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final long _tmpOrderId;
            _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            final long _tmpModelid;
            _tmpModelid = _cursor.getLong(_cursorIndexOfModelid);
            final long _tmpPChatId;
            _tmpPChatId = _cursor.getLong(_cursorIndexOfPChatId);
            final int _tmpOpt;
            _tmpOpt = _cursor.getInt(_cursorIndexOfOpt);
            final int _tmpScamOption;
            _tmpScamOption = _cursor.getInt(_cursorIndexOfScamOption);
            final byte[] _tmpChatSendOption;
            if (_cursor.isNull(_cursorIndexOfChatSendOption)) {
              _tmpChatSendOption = null;
            } else {
              _tmpChatSendOption = _cursor.getBlob(_cursorIndexOfChatSendOption);
            }
            final String _tmpTextContent;
            if (_cursor.isNull(_cursorIndexOfTextContent)) {
              _tmpTextContent = null;
            } else {
              _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
            }
            final String _tmpErrorContent;
            if (_cursor.isNull(_cursorIndexOfErrorContent)) {
              _tmpErrorContent = null;
            } else {
              _tmpErrorContent = _cursor.getString(_cursorIndexOfErrorContent);
            }
            final int _tmpMsgSrc;
            _tmpMsgSrc = _cursor.getInt(_cursorIndexOfMsgSrc);
            final String _tmpCrmActivityId;
            if (_cursor.isNull(_cursorIndexOfCrmActivityId)) {
              _tmpCrmActivityId = null;
            } else {
              _tmpCrmActivityId = _cursor.getString(_cursorIndexOfCrmActivityId);
            }
            final byte[] _tmpUnsupportedInfo;
            if (_cursor.isNull(_cursorIndexOfUnsupported)) {
              _tmpUnsupportedInfo = null;
            } else {
              _tmpUnsupportedInfo = _cursor.getBlob(_cursorIndexOfUnsupported);
            }
            final int _tmpEntryPoint;
            _tmpEntryPoint = _cursor.getInt(_cursorIndexOfEntryPoint);
            final int _tmpImageState;
            _tmpImageState = _cursor.getInt(_cursorIndexOfImageState);
            final long _tmpConversationID;
            _tmpConversationID = _cursor.getLong(_cursorIndexOfConversationID);
            final int _tmpBizId;
            _tmpBizId = _cursor.getInt(_cursorIndexOfBizId);
            _item_1 = new DBChatMessage(_tmpId,_tmpMessageId,_tmpFromUser,_tmpToUser,_tmpContent,_tmpTimestamp,_tmpType,_tmpShopId,_tmpItemId,_tmpOrderId,_tmpChatId,_tmpStatus,_tmpRequestId,_tmpModelid,_tmpPChatId,_tmpOpt,_tmpScamOption,_tmpChatSendOption,_tmpTextContent,_tmpErrorContent,_tmpMsgSrc,_tmpCrmActivityId,_tmpUnsupportedInfo,_tmpEntryPoint,_tmpImageState,_tmpConversationID,_tmpBizId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the cursor is closed and in finally. Once released, the pooled object
          // may be handed to another query, so it must not be touched again.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts the rows of one conversation whose status is non-zero.
   */
  @Override
  public Object getFailedMsgCount(final long conversationId,
      Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(id) FROM sp_message WHERE conversation_id = ? AND status != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT with no GROUP BY always yields one row, so the result is that count. For
          // example, it is 0 when every row of the conversation has status 0, or when the
          // conversation has no rows.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
   * Looks a message up by its message_id column, not by the id key that the update and delete
   * adapters match on.
   */
  @Override
  public Object getMessageById(final long chatMessageId,
      Continuation<? super DBChatMessage> continuation) {
    // If several rows share this message_id, only the first row the cursor returns is used,
    // and that order is not specified.
    final String _sql = "SELECT * FROM sp_message WHERE message_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatMessageId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DBChatMessage>() {
      @Override
      public DBChatMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user");
          final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "to_user");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
          final int _cursorIndexOfModelid = CursorUtil.getColumnIndexOrThrow(_cursor, "modelid");
          final int _cursorIndexOfPChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "pchat_id");
          final int _cursorIndexOfOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_opt");
          final int _cursorIndexOfScamOption = CursorUtil.getColumnIndexOrThrow(_cursor, "scam_option");
          final int _cursorIndexOfChatSendOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sendiopt");
          final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "text_content");
          final int _cursorIndexOfErrorContent = CursorUtil.getColumnIndexOrThrow(_cursor, "error_content");
          final int _cursorIndexOfMsgSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_src");
          final int _cursorIndexOfCrmActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_activity_id");
          final int _cursorIndexOfUnsupported = CursorUtil.getColumnIndexOrThrow(_cursor, "unsupported_info");
          final int _cursorIndexOfEntryPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_point");
          final int _cursorIndexOfImageState = CursorUtil.getColumnIndexOrThrow(_cursor, "image_state");
          final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_id");
          final DBChatMessage _result;
          // Returns null when no row has this message_id. Otherwise it maps only the cursor's
          // first row.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpFromUser;
            _tmpFromUser = _cursor.getLong(_cursorIndexOfFromUser);
            final long _tmpToUser;
            _tmpToUser = _cursor.getLong(_cursorIndexOfToUser);
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpShopId;
            _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final long _tmpOrderId;
            _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            final long _tmpModelid;
            _tmpModelid = _cursor.getLong(_cursorIndexOfModelid);
            final long _tmpPChatId;
            _tmpPChatId = _cursor.getLong(_cursorIndexOfPChatId);
            final int _tmpOpt;
            _tmpOpt = _cursor.getInt(_cursorIndexOfOpt);
            final int _tmpScamOption;
            _tmpScamOption = _cursor.getInt(_cursorIndexOfScamOption);
            final byte[] _tmpChatSendOption;
            if (_cursor.isNull(_cursorIndexOfChatSendOption)) {
              _tmpChatSendOption = null;
            } else {
              _tmpChatSendOption = _cursor.getBlob(_cursorIndexOfChatSendOption);
            }
            final String _tmpTextContent;
            if (_cursor.isNull(_cursorIndexOfTextContent)) {
              _tmpTextContent = null;
            } else {
              _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
            }
            final String _tmpErrorContent;
            if (_cursor.isNull(_cursorIndexOfErrorContent)) {
              _tmpErrorContent = null;
            } else {
              _tmpErrorContent = _cursor.getString(_cursorIndexOfErrorContent);
            }
            final int _tmpMsgSrc;
            _tmpMsgSrc = _cursor.getInt(_cursorIndexOfMsgSrc);
            final String _tmpCrmActivityId;
            if (_cursor.isNull(_cursorIndexOfCrmActivityId)) {
              _tmpCrmActivityId = null;
            } else {
              _tmpCrmActivityId = _cursor.getString(_cursorIndexOfCrmActivityId);
            }
            final byte[] _tmpUnsupportedInfo;
            if (_cursor.isNull(_cursorIndexOfUnsupported)) {
              _tmpUnsupportedInfo = null;
            } else {
              _tmpUnsupportedInfo = _cursor.getBlob(_cursorIndexOfUnsupported);
            }
            final int _tmpEntryPoint;
            _tmpEntryPoint = _cursor.getInt(_cursorIndexOfEntryPoint);
            final int _tmpImageState;
            _tmpImageState = _cursor.getInt(_cursorIndexOfImageState);
            final long _tmpConversationID;
            _tmpConversationID = _cursor.getLong(_cursorIndexOfConversationID);
            final int _tmpBizId;
            _tmpBizId = _cursor.getInt(_cursorIndexOfBizId);
            _result = new DBChatMessage(_tmpId,_tmpMessageId,_tmpFromUser,_tmpToUser,_tmpContent,_tmpTimestamp,_tmpType,_tmpShopId,_tmpItemId,_tmpOrderId,_tmpChatId,_tmpStatus,_tmpRequestId,_tmpModelid,_tmpPChatId,_tmpOpt,_tmpScamOption,_tmpChatSendOption,_tmpTextContent,_tmpErrorContent,_tmpMsgSrc,_tmpCrmActivityId,_tmpUnsupportedInfo,_tmpEntryPoint,_tmpImageState,_tmpConversationID,_tmpBizId);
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
   * Counts rows of the conversation with COUNT(id) and reads the first column of the first row.
   * The result is null when the cursor has no row or the value is NULL.
   */
  @Override
  public Object countMessages(final long conversationId, final int limit,
      Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(id) FROM sp_message WHERE conversation_id = ? ORDER BY timestamp DESC, message_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // As in the other count queries, the method's result is whatever the single aggregate
          // row holds.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
   * Finds a message by the request_id text column, with an exact match on the bound string.
   */
  @Override
  public Object getMessageByRequestId(final String requestId,
      Continuation<? super DBChatMessage> continuation) {
    final String _sql = "SELECT * FROM sp_message WHERE request_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null requestId is bound as NULL. In SQL, request_id = NULL never matches, so the method
    // then returns null.
    if (requestId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DBChatMessage>() {
      @Override
      public DBChatMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user");
          final int _cursorIndexOfToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "to_user");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
          final int _cursorIndexOfModelid = CursorUtil.getColumnIndexOrThrow(_cursor, "modelid");
          final int _cursorIndexOfPChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "pchat_id");
          final int _cursorIndexOfOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_opt");
          final int _cursorIndexOfScamOption = CursorUtil.getColumnIndexOrThrow(_cursor, "scam_option");
          final int _cursorIndexOfChatSendOption = CursorUtil.getColumnIndexOrThrow(_cursor, "sendiopt");
          final int _cursorIndexOfTextContent = CursorUtil.getColumnIndexOrThrow(_cursor, "text_content");
          final int _cursorIndexOfErrorContent = CursorUtil.getColumnIndexOrThrow(_cursor, "error_content");
          final int _cursorIndexOfMsgSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_src");
          final int _cursorIndexOfCrmActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_activity_id");
          final int _cursorIndexOfUnsupported = CursorUtil.getColumnIndexOrThrow(_cursor, "unsupported_info");
          final int _cursorIndexOfEntryPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_point");
          final int _cursorIndexOfImageState = CursorUtil.getColumnIndexOrThrow(_cursor, "image_state");
          final int _cursorIndexOfConversationID = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_id");
          final DBChatMessage _result;
          // Returns null when nothing matches. When several rows share the request_id, only the
          // first row the cursor returns is mapped.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpFromUser;
            _tmpFromUser = _cursor.getLong(_cursorIndexOfFromUser);
            final long _tmpToUser;
            _tmpToUser = _cursor.getLong(_cursorIndexOfToUser);
            final byte[] _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getBlob(_cursorIndexOfContent);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpShopId;
            _tmpShopId = _cursor.getLong(_cursorIndexOfShopId);
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final long _tmpOrderId;
            _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            final long _tmpModelid;
            _tmpModelid = _cursor.getLong(_cursorIndexOfModelid);
            final long _tmpPChatId;
            _tmpPChatId = _cursor.getLong(_cursorIndexOfPChatId);
            final int _tmpOpt;
            _tmpOpt = _cursor.getInt(_cursorIndexOfOpt);
            final int _tmpScamOption;
            _tmpScamOption = _cursor.getInt(_cursorIndexOfScamOption);
            final byte[] _tmpChatSendOption;
            if (_cursor.isNull(_cursorIndexOfChatSendOption)) {
              _tmpChatSendOption = null;
            } else {
              _tmpChatSendOption = _cursor.getBlob(_cursorIndexOfChatSendOption);
            }
            final String _tmpTextContent;
            if (_cursor.isNull(_cursorIndexOfTextContent)) {
              _tmpTextContent = null;
            } else {
              _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
            }
            final String _tmpErrorContent;
            if (_cursor.isNull(_cursorIndexOfErrorContent)) {
              _tmpErrorContent = null;
            } else {
              _tmpErrorContent = _cursor.getString(_cursorIndexOfErrorContent);
            }
            final int _tmpMsgSrc;
            _tmpMsgSrc = _cursor.getInt(_cursorIndexOfMsgSrc);
            final String _tmpCrmActivityId;
            if (_cursor.isNull(_cursorIndexOfCrmActivityId)) {
              _tmpCrmActivityId = null;
            } else {
              _tmpCrmActivityId = _cursor.getString(_cursorIndexOfCrmActivityId);
            }
            final byte[] _tmpUnsupportedInfo;
            if (_cursor.isNull(_cursorIndexOfUnsupported)) {
              _tmpUnsupportedInfo = null;
            } else {
              _tmpUnsupportedInfo = _cursor.getBlob(_cursorIndexOfUnsupported);
            }
            final int _tmpEntryPoint;
            _tmpEntryPoint = _cursor.getInt(_cursorIndexOfEntryPoint);
            final int _tmpImageState;
            _tmpImageState = _cursor.getInt(_cursorIndexOfImageState);
            final long _tmpConversationID;
            _tmpConversationID = _cursor.getLong(_cursorIndexOfConversationID);
            final int _tmpBizId;
            _tmpBizId = _cursor.getInt(_cursorIndexOfBizId);
            _result = new DBChatMessage(_tmpId,_tmpMessageId,_tmpFromUser,_tmpToUser,_tmpContent,_tmpTimestamp,_tmpType,_tmpShopId,_tmpItemId,_tmpOrderId,_tmpChatId,_tmpStatus,_tmpRequestId,_tmpModelid,_tmpPChatId,_tmpOpt,_tmpScamOption,_tmpChatSendOption,_tmpTextContent,_tmpErrorContent,_tmpMsgSrc,_tmpCrmActivityId,_tmpUnsupportedInfo,_tmpEntryPoint,_tmpImageState,_tmpConversationID,_tmpBizId);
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
   * Returns conversation ids from all messages at or after the given time, newest first.
   */
  @Override
  public Object getConversationIdsSince(final long sinceTimestamp,
      Continuation<? super List<Long>> continuation) {
    // sinceTimestamp is inclusive, so a message at exactly that timestamp counts.
    final String _sql = "SELECT conversation_id FROM sp_message WHERE timestamp>=? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sinceTimestamp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // There is one entry per matching message, not per conversation. For example, messages
          // at times 100 and 90 in conversation 7 and at time 80 in conversation 3, with a start
          // time of 85, give [7, 7].
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // A row whose conversation_id is NULL becomes a null element in the list instead of
            // being skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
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
   * count(message_id) counts the rows of the conversation whose message_id is not NULL.
   */
  @Override
  public Object getMessageCount(final long conversationId,
      Continuation<? super Integer> continuation) {
    final String _sql = "SELECT count(message_id) FROM sp_message WHERE conversation_id=? ORDER BY message_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The aggregate returns one row, so the result is the count, and it is 0 for a
          // conversation with no rows.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
   * Keeps only the newest rows of one conversation, chosen by message_id, and returns how many
   * rows were deleted.
   */
  @Override
  public Object trimMessages(final long conversationId, final int size,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfTrimMessages.acquire();
        int _argIndex = 1;
        // The binding order must match the three placeholders in the SQL: conversation_id in the
        // subquery, then the LIMIT, then the outer conversation_id.
        _stmt.bindLong(_argIndex, conversationId);
        _argIndex = 2;
        // In SQLite, a negative size means no limit, so every row is kept and 0 is returned. A
        // size of 0 empties the subquery, so NOT IN is true for every row and the whole
        // conversation is deleted.
        _stmt.bindLong(_argIndex, size);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, conversationId);
        // The transaction wraps only the execution. Binding above happens outside it, and the
        // release below happens after it ends.
        __db.beginTransaction();
        try {
          // The number of deleted rows is the count that trimMessages returns.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Frees the cached statement even if the delete throws, so later calls reuse it.
          __preparedStmtOfTrimMessages.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Reports that this DAO needs no type converters, since every column maps directly to a long,
   * int, String or byte[].
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
