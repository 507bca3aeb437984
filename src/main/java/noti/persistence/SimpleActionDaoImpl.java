/*
 * Stores and reads notification action rows in the SQLite table simple_action through Room,
 * implementing NotificationActionStore. The constructor builds one insertion adapter and two
 * shared update statements against the given database once. Each update method acquires its
 * statement, binds it, runs it inside a transaction and releases it. insertNotifications is the
 * only suspending path and is handed to CoroutinesRoom. The blocking read and update methods first
 * assert that they are not inside a suspending transaction, and the read methods release their
 * query and cursor in finally blocks.
 */
package noti.persistence;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import foody.vn.deliverynow.noti.data.SimpleActionDaoData;

public final class SimpleActionDaoImpl implements NotificationActionStore {
    public final RoomDatabase database;
    /**
     * INSERT OR IGNORE makes a row that breaks a table constraint be skipped instead of failing
     * the whole batch.
     */
    public final EntityInsertionAdapter<SimpleActionDaoData> insertionAdapter;
    public final SharedSQLiteStatement updateStatusByIdStatement;
    public final SharedSQLiteStatement updateStatusByCategoryStatement;

    public SimpleActionDaoImpl(final RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<SimpleActionDaoData>(database) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes below, with action_id at 1 and category
                // at 7. Reordering one without the other stores values in the wrong columns.
                return "INSERT OR IGNORE INTO `simple_action` (`action_id`,`create_time`,`status`,`group_id`,`grouped_count`,`user_id`,`category`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SimpleActionDaoData e) {
                statement.bindLong(1, e.getAction_id());
                statement.bindLong(2, e.getCreate_time());
                statement.bindLong(3, e.getStatus());
                statement.bindLong(4, e.getGroup_id());
                statement.bindLong(5, e.getGrouped_count());
                statement.bindLong(6, e.getUser_id());
                statement.bindLong(7, e.getCategory());
            }
        };

        // Shared statements are compiled once and reused. Each acquire is paired with a release in
        // a finally block so the cached statement can be handed out again.
        updateStatusByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE simple_action SET status=? WHERE action_id=?";
            }
        };

        updateStatusByCategoryStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE simple_action SET status=? WHERE category=?";
            }
        };
    }

    @Override
    public Object insertNotifications(final List<SimpleActionDaoData> actions, Continuation<? super List<Long>> continuation) {
        // The true argument asks CoroutinesRoom to run the callable within a transaction, and the
        // callable's own transaction nests inside it.
        return CoroutinesRoom.execute(SimpleActionDaoImpl.this.database,
                true,
                new Callable<List<Long>>() {
                    public List<Long> call() throws Exception {
                        // endTransaction runs in finally, and setTransactionSuccessful is reached
                        // only after every row is inserted, so an exception midway rolls back the
                        // whole list.
                        SimpleActionDaoImpl.this.database.beginTransaction();

                        List<Long> ids;
                        try {
                            ids = SimpleActionDaoImpl.this.insertionAdapter.insertAndReturnIdsList(actions);
                            SimpleActionDaoImpl.this.database.setTransactionSuccessful();
                        } finally {
                            SimpleActionDaoImpl.this.database.endTransaction();
                        }

                        return ids;
                    }
                }, continuation);
    }

    // Returns those of the given ids whose action currently has the given status.
    @Override
    public List<Long> updateStatuses(List<Long> actionIds, int status) {
        // Writes no rows. For ids [5, 9] and status 2 the SQL becomes SELECT action_id FROM
        // simple_action WHERE action_id IN(?,?) AND status=?, with 5, 9 and 2 bound at indexes 1,
        // 2 and 3.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT action_id FROM simple_action WHERE action_id IN(");
        int count = actionIds.size();
        StringUtil.appendPlaceholders(builder, count);
        builder.append(") AND status=");
        builder.append("?");
        String sql = builder.toString();
        int index = 1;
        int statusIndex = count + 1;
        // The query is acquired with count + 1 arguments, one per id plus the status. With an
        // empty list the status alone sits at index 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, statusIndex);
        Iterator<Long> iterator = actionIds.iterator();

        // The inner loop binds non-null ids in order. A null id breaks to the outer loop, which
        // binds NULL at that index and resumes, so indexes stay aligned with the placeholders. A
        // NULL inside IN never matches, so such entries add no rows. The status is bound and the
        // query run only once the iterator is exhausted.
        while (true) {
            Long actionId;
            while (true) {
                if (!iterator.hasNext()) {
                    query.bindLong(statusIndex, status);
                    this.database.assertNotSuspendingTransaction();
                    Cursor cursor = DBUtil.query(this.database, query, false, null);

                    List<Long> result;
                    try {
                        result = new ArrayList<>(cursor.getCount());

                        while (cursor.moveToNext()) {
                            Long value;
                            // A NULL action_id column is added as null, so the list size equals
                            // the row count.
                            if (!cursor.isNull(0)) {
                                value = cursor.getLong(0);
                            } else {
                                value = null;
                            }

                            result.add(value);
                        }
                    } finally {
                        // Closing the cursor and releasing the pooled query in finally keeps both
                        // from leaking when reading throws.
                        cursor.close();
                        query.release();
                    }

                    return result;
                }

                actionId = iterator.next();
                if (actionId == null) {
                    break;
                }

                query.bindLong(index, actionId);
                ++index;
            }

            query.bindNull(index);
            ++index;
        }
    }

    @Override
    public void setCategoryStatus(int category, int status) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStatusByCategoryStatement.acquire();
        // Status goes to index 1 and category to index 2, matching the order of the placeholders
        // in the UPDATE.
        statement.bindLong(1, status);
        statement.bindLong(2, category);
        this.database.beginTransaction();

        try {
            // Every row with this category gets the new status. If none match, nothing changes and
            // no error is raised.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStatusByCategoryStatement.release(statement);
        }

    }

    @Override
    public int getCategoryStatus(int category, int status) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM simple_action WHERE category=? AND status=?", 2);
        query.bindLong(1, category);
        query.bindLong(2, status);
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        Cursor cursor = DBUtil.query(db, query, false, null);

        int count;
        try {
            // COUNT(*) yields one row, and the fallback of 0 covers a cursor with no rows.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }
        } finally {
            cursor.close();
            query.release();
        }

        return count;
    }

    @Override
    public void setActionStatus(long actionId, int status) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStatusByIdStatement.acquire();
        statement.bindLong(1, status);
        statement.bindLong(2, actionId);
        this.database.beginTransaction();

        try {
            // Rows with a matching action_id take the status. An unknown id updates nothing and
            // returns without error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStatusByIdStatement.release(statement);
        }

    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList is immutable, so a caller adding to the result gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }
}
