package language;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.language.dao.LanguageEntity;
import app.language.dao.LanguageResourceDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO of UserDB's notification_message table: the hash ids of the notifications already shown.
 */
public final class LanguageResourceDaoImpl implements LanguageResourceDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LanguageEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<LanguageEntity> deletionAdapter;

    public LanguageResourceDaoImpl(final RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<LanguageEntity>(database) {
            @Override
            public String createQuery() {
                // hash_id is the whole row, so storing a known id again leaves one row
                return "INSERT OR REPLACE INTO `notification_message` (`hash_id`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LanguageEntity entity) {
                statement.bindString(1, entity.getHashId());
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<LanguageEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `notification_message` WHERE `hash_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LanguageEntity entity) {
                statement.bindString(1, entity.getHashId());
            }
        };
    }

    @Override
    public Object insert(final LanguageEntity[] items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final LanguageEntity[] items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    deletionAdapter.handleMultiple(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByHashId(final String hashId, Continuation<? super List<LanguageEntity>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notification_message WHERE hash_id = ?", 1);
        query.bindString(1, hashId);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<LanguageEntity>>() {
            @Override
            public List<LanguageEntity> call() {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final int hashIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash_id");
                    final List<LanguageEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new LanguageEntity(cursor.getString(hashIdIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
