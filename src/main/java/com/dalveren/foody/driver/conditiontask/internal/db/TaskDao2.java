/*
 * Stores and loads TaskInfo records in a SQLite table named tasks through Room, mapping each
 * record to fourteen columns and back. Writes go through an insert-or-replace adapter, an update
 * adapter keyed on taskID, or a shared delete statement. Each write runs inside an explicit
 * transaction on Room's write path through CoroutinesRoom.execute, so the suspending caller
 * resumes once the work commits or fails. Reads bind their arguments to a pooled RoomSQLiteQuery,
 * walk a cursor and rebuild TaskInfo objects field by field. Five converter instances turn status,
 * type, request type, condition and parameter-map values into text and back, and the same instance
 * handles both directions.
 */
package com.dalveren.foody.driver.conditiontask.internal.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalveren.foody.driver.conditiontask.internal.conditions.Condition;
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.RequestType;
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskStatus;
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.converter.ConditionConverter;
import app.converter.RequestTypeConverter;
import app.converter.StringMapConverter;
import app.converter.TaskStatusConverter;
import app.converter.TaskTypeConverter;

/**
 * One instance owns one set of adapters and shared statements, all built in the constructor
 * against a single database and reused by every call. The inner classes reach the instance fields
 * through the static accessors at the bottom, passing TaskDao2.this.
 */
public final class TaskDao2 implements TaskDao {
    /**
     * Every statement, query and transaction in this class runs against this database.
     */
    public final RoomDatabase database;
    
    /**
     * Because the statement uses INSERT OR REPLACE, a row that clashes with a uniqueness
     * constraint on the table replaces the existing row instead of raising an error.
     */
    public final EntityInsertionAdapter<TaskInfo> insertionAdapter;
    
    /**
     * Its toName output is what gets stored in taskStatus, and the read queries below compare that
     * column with the literal texts WAITING and PROCESSING, so rows are only found by those
     * queries when the stored names match those texts.
     */
    public final TaskStatusConverter taskStatusConverter = new TaskStatusConverter();
    
    /**
     * Turns the requestParams map into one text column with formatMap on write and back into a
     * HashMap with parseMap on read.
     */
    public final StringMapConverter mapConverter = new StringMapConverter();
    
    public final RequestTypeConverter requestTypeConverter = new RequestTypeConverter();
    
    public final TaskTypeConverter taskTypeConverter = new TaskTypeConverter();
    
    public final ConditionConverter conditionConverter = new ConditionConverter();
    
    /**
     * Drives the UPDATE statement below; handle(task) binds one TaskInfo and runs the statement
     * once.
     */
    public final EntityDeletionOrUpdateAdapter<TaskInfo> updateAdapter;
    
    /**
     * SharedSQLiteStatement keeps one compiled statement that acquire hands out and release
     * returns, so repeated deletes do not recompile the SQL.
     */
    public final SharedSQLiteStatement deleteByTaskIdStatement;
    
    /**
     * Used only through acquire and release inside deleteByQueryId, which binds the single queryID
     * argument each time.
     */
    public final SharedSQLiteStatement deleteByQueryIdStatement;
    
    public final SharedSQLiteStatement deleteAllStatement;
    
    /**
     * Only wires adapters and statements to the given database; each anonymous class supplies its
     * SQL through createQuery and, for the entity adapters, the binding of one TaskInfo.
     */
    public TaskDao2(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TaskInfo>(database) {
            @Override
            public String createQuery() {
                // Column order here fixes the 1-based bind indexes below: taskID is 1, taskVersion
                // 2, taskStatus 3, the two retry counts 4 and 5, and so on up to expireTime at 14.
                // Adding or reordering a column means renumbering every bind call in this method.
                return "INSERT OR REPLACE INTO `tasks` (`taskID`,`taskVersion`,`taskStatus`,`taskRetryCount`,`taskMaxRetryCount`,`queryID`,`requestUrl`,`requestParams`,`requestType`,`taskType`,`taskWaitingCondition`,`taskBizID`,`taskCreateTimeStamp`,`expireTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement statement, final TaskInfo value) {
                // Nullable text is bound as SQL NULL because SupportSQLiteStatement.bindString
                // does not accept a null value; the same pattern repeats for every nullable
                // column.
                if (value.getTaskID() == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, value.getTaskID());
                }
                if (value.getTaskVersion() == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, value.getTaskVersion());
                }
                // The converter may return null, for example when the task has no status, and that
                // is then stored as NULL rather than as text.
                final String taskStatusName = TaskDao2.getTaskStatusConverter(TaskDao2.this).toName(value.getTaskStatus());
                if (taskStatusName == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, taskStatusName);
                }
                // The retry counts are bound with no null branch; an int value widens to the long
                // that bindLong takes.
                statement.bindLong(4, value.getTaskRetryCount());
                statement.bindLong(5, value.getTaskMaxRetryCount());
                if (value.getQueryID() == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, value.getQueryID());
                }
                if (value.getRequestUrl() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, value.getRequestUrl());
                }
                // The whole parameter map becomes one string in column 8; getTasks methods undo
                // this with parseMap, so the two converter methods must stay inverse to each
                // other.
                final String requestParamsText = TaskDao2.getMapConverter(TaskDao2.this).formatMap(value.getRequestParams());
                if (requestParamsText == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindString(8, requestParamsText);
                }
                final String requestTypeName = TaskDao2.getRequestTypeConverter(TaskDao2.this).toName(value.getRequestType());
                if (requestTypeName == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, requestTypeName);
                }
                final String taskTypeName = TaskDao2.getTaskTypeConverter(TaskDao2.this).toName(value.getTaskType());
                if (taskTypeName == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, taskTypeName);
                }
                // The waiting condition is stored as the text toName produces and is turned back
                // into a Condition by parseCondition when read.
                final String conditionText = TaskDao2.getConditionConverter(TaskDao2.this).toName(value.getTaskWaitingCondition());
                if (conditionText == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindString(11, conditionText);
                }
                if (value.getTaskBizID() == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindString(12, value.getTaskBizID());
                }
                if (value.getTaskCreateTimeStamp() == null) {
                    statement.bindNull(13);
                }
                else {
                    statement.bindString(13, value.getTaskCreateTimeStamp());
                }
                // expireTime is bound as a plain long with no null branch and read back with
                // getLong.
                statement.bindLong(14, value.getExpireTime());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TaskInfo>(database) {
            @Override
            public String createQuery() {
                // Fifteen placeholders: fourteen SET values in the same order as the insert, then
                // taskID again for the WHERE clause. If no row has that taskID nothing changes and
                // no error is raised; OR ABORT makes a constraint violation abort the statement
                // and throw.
                return "UPDATE OR ABORT `tasks` SET `taskID` = ?,`taskVersion` = ?,`taskStatus` = ?,`taskRetryCount` = ?,`taskMaxRetryCount` = ?,`queryID` = ?,`requestUrl` = ?,`requestParams` = ?,`requestType` = ?,`taskType` = ?,`taskWaitingCondition` = ?,`taskBizID` = ?,`taskCreateTimeStamp` = ?,`expireTime` = ? WHERE `taskID` = ?";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement statement, final TaskInfo value) {
                // Indexes 1 to 14 are bound exactly as in the insertion adapter, so both adapters
                // must change together when a column changes.
                if (value.getTaskID() == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, value.getTaskID());
                }
                if (value.getTaskVersion() == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, value.getTaskVersion());
                }
                final String taskStatusName = TaskDao2.getTaskStatusConverter(TaskDao2.this).toName(value.getTaskStatus());
                if (taskStatusName == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, taskStatusName);
                }
                statement.bindLong(4, value.getTaskRetryCount());
                statement.bindLong(5, value.getTaskMaxRetryCount());
                if (value.getQueryID() == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, value.getQueryID());
                }
                if (value.getRequestUrl() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, value.getRequestUrl());
                }
                final String requestParamsText = TaskDao2.getMapConverter(TaskDao2.this).formatMap(value.getRequestParams());
                if (requestParamsText == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindString(8, requestParamsText);
                }
                final String requestTypeName = TaskDao2.getRequestTypeConverter(TaskDao2.this).toName(value.getRequestType());
                if (requestTypeName == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, requestTypeName);
                }
                final String taskTypeName = TaskDao2.getTaskTypeConverter(TaskDao2.this).toName(value.getTaskType());
                if (taskTypeName == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, taskTypeName);
                }
                final String conditionText = TaskDao2.getConditionConverter(TaskDao2.this).toName(value.getTaskWaitingCondition());
                if (conditionText == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindString(11, conditionText);
                }
                if (value.getTaskBizID() == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindString(12, value.getTaskBizID());
                }
                if (value.getTaskCreateTimeStamp() == null) {
                    statement.bindNull(13);
                }
                else {
                    statement.bindString(13, value.getTaskCreateTimeStamp());
                }
                statement.bindLong(14, value.getExpireTime());
                // The WHERE key comes from the same getter as the value written at index 1, so an
                // update always rewrites a row with its own ID and cannot move a task to a new ID.
                if (value.getTaskID() == null) {
                    statement.bindNull(15);
                }
                else {
                    statement.bindString(15, value.getTaskID());
                }
            }
        };
        // Built alongside the other statements; nothing in this class acquires it.
        this.deleteByTaskIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tasks  WHERE taskID = ?";
            }
        };
        this.deleteByQueryIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tasks  WHERE queryID = ?";
            }
        };
        // Clears the tasks table with no argument to bind.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tasks`";
            }
        };
    }
    
    /**
     * Returns Object because Kotlin exposes a suspend function to Java this way: the caller gets
     * either the result or the coroutine suspension marker. The true flag routes the work to
     * Room's transaction executor.
     */
    @Override
    public Object insert(final TaskInfo task, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction wraps the adapter call: setTransactionSuccessful marks it for
                // commit, and if insert throws, endTransaction in the finally block rolls back and
                // the exception propagates to the awaiting coroutine.
                TaskDao2.this.database.beginTransaction();
                try {
                    TaskDao2.getInsertionAdapter(TaskDao2.this).insert(task);
                    TaskDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    TaskDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }
    
    /**
     * Same transaction pattern as insert, but through the update adapter.
     */
    @Override
    public Object update(final TaskInfo task, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TaskDao2.this.database.beginTransaction();
                try {
                    // handle returns the number of changed rows, which is dropped here, so
                    // updating a task whose taskID is not stored completes without any signal.
                    TaskDao2.getUpdateAdapter(TaskDao2.this).handle(task);
                    TaskDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    TaskDao2.this.database.endTransaction();
                }
            }
        }, continuation);
    }
    
    /**
     * The query is taken from Room's pool with one argument slot and bound on the calling thread
     * before the work is scheduled. The false flag runs it without a transaction, and the
     * cancellation signal lets cancelling the coroutine stop the query.
     */
    @Override
    public Object getTasksByQueryId(final String queryID, final Continuation<? super List<TaskInfo>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE queryID = ?", 1);
        // A null queryID binds NULL, and queryID = NULL is never true in SQL, so the call then
        // returns an empty list even if rows have a NULL queryID.
        if (queryID == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, queryID);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<TaskInfo>>() {
            @Override
            public List<TaskInfo> call() throws Exception {
                // The cursor is read directly rather than copied into memory first, and it stays
                // open until the finally block.
                final Cursor cursor = DBUtil.query(TaskDao2.this.database, statement, false, null);
                try {
                    // Column positions are looked up by name once before the loop rather than
                    // assumed from SELECT * order; getColumnIndexOrThrow throws
                    // IllegalArgumentException if a column is missing from the result.
                    final int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskID");
                    final int taskVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskVersion");
                    final int taskStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskStatus");
                    final int taskRetryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskRetryCount");
                    final int taskMaxRetryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskMaxRetryCount");
                    final int queryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "queryID");
                    final int requestUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestUrl");
                    final int requestParamsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestParams");
                    final int requestTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestType");
                    final int taskTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskType");
                    final int taskWaitingConditionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskWaitingCondition");
                    final int taskBizIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskBizID");
                    final int taskCreateTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskCreateTimeStamp");
                    final int expireTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expireTime");
                    // Presized to the row count so the list does not grow while rows are appended.
                    final List<TaskInfo> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each nullable text column is checked with isNull first, so a NULL cell
                        // becomes Java null before it reaches a converter or the TaskInfo
                        // constructor.
                        final String id = cursor.isNull(taskIdIndex) ? null : cursor.getString(taskIdIndex);
                        final String version = cursor.isNull(taskVersionIndex) ? null : cursor.getString(taskVersionIndex);
                        final String statusText = cursor.isNull(taskStatusIndex) ? null : cursor.getString(taskStatusIndex);
                        // The status text, possibly null, goes straight to the converter; what a
                        // null or unknown name turns into is decided by parseTaskStatus.
                        final TaskStatus status = TaskDao2.getTaskStatusConverter(TaskDao2.this).parseTaskStatus(statusText);
                        // Numeric columns are read with getInt and getLong and have no isNull
                        // check, matching the way they are written without a null branch.
                        final int retryCount = cursor.getInt(taskRetryCountIndex);
                        final int maxRetryCount = cursor.getInt(taskMaxRetryCountIndex);
                        final String rowQueryId = cursor.isNull(queryIdIndex) ? null : cursor.getString(queryIdIndex);
                        final String requestUrl = cursor.isNull(requestUrlIndex) ? null : cursor.getString(requestUrlIndex);
                        final String paramsText = cursor.isNull(requestParamsIndex) ? null : cursor.getString(requestParamsIndex);
                        final HashMap<String, String> params = TaskDao2.getMapConverter(TaskDao2.this).parseMap(paramsText);
                        final String requestTypeText = cursor.isNull(requestTypeIndex) ? null : cursor.getString(requestTypeIndex);
                        final RequestType requestType = TaskDao2.getRequestTypeConverter(TaskDao2.this).parseRequestType(requestTypeText);
                        final String taskTypeText = cursor.isNull(taskTypeIndex) ? null : cursor.getString(taskTypeIndex);
                        final TaskType taskType = TaskDao2.getTaskTypeConverter(TaskDao2.this).parseTaskType(taskTypeText);
                        final String conditionText = cursor.isNull(taskWaitingConditionIndex) ? null : cursor.getString(taskWaitingConditionIndex);
                        final Condition condition = TaskDao2.getConditionConverter(TaskDao2.this).parseCondition(conditionText);
                        final String bizId = cursor.isNull(taskBizIdIndex) ? null : cursor.getString(taskBizIdIndex);
                        final String createTimeStamp = cursor.isNull(taskCreateTimeStampIndex) ? null : cursor.getString(taskCreateTimeStampIndex);
                        final long expireTime = cursor.getLong(expireTimeIndex);
                        // Arguments follow the TaskInfo constructor's order, which matches the
                        // column order used for writing; swapping two strings here would compile
                        // and silently mix fields.
                        final TaskInfo task = new TaskInfo(id, version, status, retryCount, maxRetryCount, rowQueryId, requestUrl, params, requestType, taskType, condition, bizId, createTimeStamp, expireTime);
                        list.add(task);
                    }
                    // No matching rows gives an empty list, never null.
                    return list;
                }
                finally {
                    // The cursor is closed before the query is released back to the pool, and both
                    // happen even when reading a row throws.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
    
    /**
     * Removes every row carrying that queryID in one statement; zero matches is not an error. As
     * with the read above, a null queryID binds NULL and therefore deletes nothing.
     */
    @Override
    public Object deleteByQueryId(final String queryID, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction starts;
                // acquire hands out the cached compiled statement or a fresh one if it is already
                // in use.
                final SupportSQLiteStatement statement = TaskDao2.getDeleteByQueryIdStatement(TaskDao2.this).acquire();
                final String id = queryID;
                if (id == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, id);
                }
                TaskDao2.this.database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of deleted rows, which is not passed
                    // on.
                    statement.executeUpdateDelete();
                    TaskDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    // Release comes after endTransaction and sits in the finally block, so the
                    // statement goes back to its holder whether the delete committed or threw.
                    TaskDao2.this.database.endTransaction();
                    TaskDao2.getDeleteByQueryIdStatement(TaskDao2.this).release(statement);
                }
            }
        }, continuation);
    }
    
    /**
     * Not a suspend function: it returns a cold Flow right away, and the query runs when the flow
     * is collected. createFlow watches the tasks table and runs the callable again after each
     * committed change to it, emitting a fresh list every time.
     */
    @Override
    public Flow<List<TaskInfo>> getWaitingTasksByVersion(final String taskVersion) {
        // Only rows whose status text is WAITING and whose version equals the argument are
        // returned; a null version binds NULL and matches nothing.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE taskVersion = ? AND taskStatus = \"WAITING\"", 1);
        if (taskVersion == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, taskVersion);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "tasks" }, new Callable<List<TaskInfo>>() {
            @Override
            public List<TaskInfo> call() throws Exception {
                // Unlike the one-shot reads, only the cursor is closed in this finally block,
                // since the same bound query must be usable for the next emission.
                final Cursor cursor = DBUtil.query(TaskDao2.this.database, statement, false, null);
                try {
                    final int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskID");
                    final int taskVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskVersion");
                    final int taskStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskStatus");
                    final int taskRetryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskRetryCount");
                    final int taskMaxRetryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskMaxRetryCount");
                    final int queryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "queryID");
                    final int requestUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestUrl");
                    final int requestParamsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestParams");
                    final int requestTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestType");
                    final int taskTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskType");
                    final int taskWaitingConditionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskWaitingCondition");
                    final int taskBizIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskBizID");
                    final int taskCreateTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskCreateTimeStamp");
                    final int expireTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expireTime");
                    // The row mapping below is the same as in getTasksByQueryId, so a change to
                    // TaskInfo or the columns has to be made in all three read methods.
                    final List<TaskInfo> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final String id = cursor.isNull(taskIdIndex) ? null : cursor.getString(taskIdIndex);
                        final String version = cursor.isNull(taskVersionIndex) ? null : cursor.getString(taskVersionIndex);
                        final String statusText = cursor.isNull(taskStatusIndex) ? null : cursor.getString(taskStatusIndex);
                        final TaskStatus status = TaskDao2.getTaskStatusConverter(TaskDao2.this).parseTaskStatus(statusText);
                        final int retryCount = cursor.getInt(taskRetryCountIndex);
                        final int maxRetryCount = cursor.getInt(taskMaxRetryCountIndex);
                        final String queryId = cursor.isNull(queryIdIndex) ? null : cursor.getString(queryIdIndex);
                        final String requestUrl = cursor.isNull(requestUrlIndex) ? null : cursor.getString(requestUrlIndex);
                        final String paramsText = cursor.isNull(requestParamsIndex) ? null : cursor.getString(requestParamsIndex);
                        final HashMap<String, String> params = TaskDao2.getMapConverter(TaskDao2.this).parseMap(paramsText);
                        final String requestTypeText = cursor.isNull(requestTypeIndex) ? null : cursor.getString(requestTypeIndex);
                        final RequestType requestType = TaskDao2.getRequestTypeConverter(TaskDao2.this).parseRequestType(requestTypeText);
                        final String taskTypeText = cursor.isNull(taskTypeIndex) ? null : cursor.getString(taskTypeIndex);
                        final TaskType taskType = TaskDao2.getTaskTypeConverter(TaskDao2.this).parseTaskType(taskTypeText);
                        final String conditionText = cursor.isNull(taskWaitingConditionIndex) ? null : cursor.getString(taskWaitingConditionIndex);
                        final Condition condition = TaskDao2.getConditionConverter(TaskDao2.this).parseCondition(conditionText);
                        final String bizId = cursor.isNull(taskBizIdIndex) ? null : cursor.getString(taskBizIdIndex);
                        final String createTimeStamp = cursor.isNull(taskCreateTimeStampIndex) ? null : cursor.getString(taskCreateTimeStampIndex);
                        final long expireTime = cursor.getLong(expireTimeIndex);
                        final TaskInfo task = new TaskInfo(id, version, status, retryCount, maxRetryCount, queryId, requestUrl, params, requestType, taskType, condition, bizId, createTimeStamp, expireTime);
                        list.add(task);
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
            
            // The query is reused on every emission, so it is only released with the callable
            @Override
            public void finalize() {
                // finalize runs only when the garbage collector reclaims the callable, so the
                // query goes back to the pool at no fixed time after collection of the flow ends.
                statement.release();
            }
        });
    }
    
    /**
     * Returns tasks that share a biz ID but belong to another version and are still WAITING or
     * PROCESSING. For example, with rows (B, v1, WAITING), (B, v2, PROCESSING) and (B, v1, any
     * other status), the call with B and v2 returns only the first row.
     */
    @Override
    public Object getTasksByBizIdExcludingVersion(final String taskBizID, final String taskVersion, final Continuation<? super List<TaskInfo>> continuation) {
        // Argument 1 is the biz ID and argument 2 the version to exclude. A row whose taskVersion
        // is NULL never passes the != test, because the comparison with NULL is not true, and a
        // null argument makes the call return nothing.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tasks WHERE taskBizID = ? AND taskVersion != ? AND (taskStatus = \"WAITING\" OR taskStatus = \"PROCESSING\")", 2);
        if (taskBizID == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, taskBizID);
        }
        if (taskVersion == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, taskVersion);
        }
        // Runs as a one-shot read without a transaction, like getTasksByQueryId, and releases its
        // query in the finally block below.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<TaskInfo>>() {
            @Override
            public List<TaskInfo> call() throws Exception {
                final Cursor cursor = DBUtil.query(TaskDao2.this.database, statement, false, null);
                try {
                    final int taskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskID");
                    final int taskVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskVersion");
                    final int taskStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskStatus");
                    final int taskRetryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskRetryCount");
                    final int taskMaxRetryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskMaxRetryCount");
                    final int queryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "queryID");
                    final int requestUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestUrl");
                    final int requestParamsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestParams");
                    final int requestTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestType");
                    final int taskTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskType");
                    final int taskWaitingConditionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskWaitingCondition");
                    final int taskBizIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskBizID");
                    final int taskCreateTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskCreateTimeStamp");
                    final int expireTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expireTime");
                    // Row mapping matches the other two read methods column for column.
                    final List<TaskInfo> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final String id = cursor.isNull(taskIdIndex) ? null : cursor.getString(taskIdIndex);
                        final String version = cursor.isNull(taskVersionIndex) ? null : cursor.getString(taskVersionIndex);
                        final String statusText = cursor.isNull(taskStatusIndex) ? null : cursor.getString(taskStatusIndex);
                        final TaskStatus status = TaskDao2.getTaskStatusConverter(TaskDao2.this).parseTaskStatus(statusText);
                        final int retryCount = cursor.getInt(taskRetryCountIndex);
                        final int maxRetryCount = cursor.getInt(taskMaxRetryCountIndex);
                        final String queryId = cursor.isNull(queryIdIndex) ? null : cursor.getString(queryIdIndex);
                        final String requestUrl = cursor.isNull(requestUrlIndex) ? null : cursor.getString(requestUrlIndex);
                        final String paramsText = cursor.isNull(requestParamsIndex) ? null : cursor.getString(requestParamsIndex);
                        final HashMap<String, String> params = TaskDao2.getMapConverter(TaskDao2.this).parseMap(paramsText);
                        final String requestTypeText = cursor.isNull(requestTypeIndex) ? null : cursor.getString(requestTypeIndex);
                        final RequestType requestType = TaskDao2.getRequestTypeConverter(TaskDao2.this).parseRequestType(requestTypeText);
                        final String taskTypeText = cursor.isNull(taskTypeIndex) ? null : cursor.getString(taskTypeIndex);
                        final TaskType taskType = TaskDao2.getTaskTypeConverter(TaskDao2.this).parseTaskType(taskTypeText);
                        final String conditionText = cursor.isNull(taskWaitingConditionIndex) ? null : cursor.getString(taskWaitingConditionIndex);
                        final Condition condition = TaskDao2.getConditionConverter(TaskDao2.this).parseCondition(conditionText);
                        final String bizId = cursor.isNull(taskBizIdIndex) ? null : cursor.getString(taskBizIdIndex);
                        final String createTimeStamp = cursor.isNull(taskCreateTimeStampIndex) ? null : cursor.getString(taskCreateTimeStampIndex);
                        final long expireTime = cursor.getLong(expireTimeIndex);
                        final TaskInfo task = new TaskInfo(id, version, status, retryCount, maxRetryCount, queryId, requestUrl, params, requestType, taskType, condition, bizId, createTimeStamp, expireTime);
                        list.add(task);
                    }
                    return list;
                }
                finally {
                    cursor.close();
                    // Released here because this query serves only this single call, unlike the
                    // flow query above.
                    statement.release();
                }
            }
        }, continuation);
    }
    
    /**
     * Each static accessor takes the dao explicitly and returns one of its fields; the anonymous
     * inner classes call them with TaskDao2.this.
     */
    public static RoomDatabase getDatabase(final TaskDao2 dao) {
        return dao.database;
    }
    
    /**
     * Returns the raw adapter type, so the insert call through it is unchecked against TaskInfo at
     * compile time.
     */
    public static EntityInsertionAdapter getInsertionAdapter(final TaskDao2 dao) {
        return dao.insertionAdapter;
    }
    
    public static TaskStatusConverter getTaskStatusConverter(final TaskDao2 dao) {
        return dao.taskStatusConverter;
    }
    
    public static StringMapConverter getMapConverter(final TaskDao2 dao) {
        return dao.mapConverter;
    }
    
    public static RequestTypeConverter getRequestTypeConverter(final TaskDao2 dao) {
        return dao.requestTypeConverter;
    }
    
    public static TaskTypeConverter getTaskTypeConverter(final TaskDao2 dao) {
        return dao.taskTypeConverter;
    }
    
    public static ConditionConverter getConditionConverter(final TaskDao2 dao) {
        return dao.conditionConverter;
    }
    
    /**
     * Gives the update callable access to the adapter whose handle method runs the UPDATE
     * statement.
     */
    public static EntityDeletionOrUpdateAdapter getUpdateAdapter(final TaskDao2 dao) {
        return dao.updateAdapter;
    }
    
    /**
     * Used twice per delete: once to acquire the statement and once to release it.
     */
    public static SharedSQLiteStatement getDeleteByQueryIdStatement(final TaskDao2 dao) {
        return dao.deleteByQueryIdStatement;
    }
    
    /**
     * Returns an immutable empty list, so a caller asking which classes this DAO requires gets
     * none; the five converters it uses are created by its own field initializers.
     */
    public static List<Class<?>> getRequiredClasses() {
        return Collections.emptyList();
    }
}
