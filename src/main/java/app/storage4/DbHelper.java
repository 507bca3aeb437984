/*
 * Opens one ORM database, plain or encrypted, and forwards inserts, queries and counts to it until
 * close() releases it.
 */
package app.storage4;

import android.content.Context;
import android.text.TextUtils;

import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.Collection;

import dbconfig.DatabaseConfig;

import dbcore.OrmDatabase;

import dbquery.DatabaseHelper;
import dbquery.QueryBuilder;

public class DbHelper {
    public OrmDatabase database = null;

    public DbHelper(Context context, String dbName) {
        this(context, dbName, null, false);
    }

    public DbHelper(Context context, String dbName, DatabaseHelper.UpgradeListener dbUpgradeListener, boolean encryption) {
        DatabaseConfig configuration;
        // A null or empty name falls back to a fixed default file, so two helpers opened without a
        // name share one database.
        if (TextUtils.isEmpty(dbName))
            dbName = "sz_app.db";
        configuration = new DatabaseConfig(context.getApplicationContext(), dbName);
        // The version is pinned to 1 for every helper, whatever the encryption flag.
        configuration.version = 1;
        configuration.upgradeListener = dbUpgradeListener;
        database = encryption ? OrmDatabase.openEncrypted(configuration) : OrmDatabase.open(configuration);
    }

    /**
     * Forwards to saveAll; insertAllAbort differs by inserting with the Abort conflict algorithm,
     * and insert does the same for a single entity.
     */
    public <T> int insertAll(Collection<T> collection) {
        return database.saveAll(collection);
    }

    public <T> int insertAllAbort(Collection<T> collection) {
        return database.insertAll(collection, ConflictAlgorithm.Abort);
    }

    public <T> long insert(T entity) {
        return database.insert(entity, ConflictAlgorithm.Abort);
    }

    /**
     * A second call sees null and does nothing. Every other method except isClosed dereferences
     * database, so none of them may be called after this.
     */
    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public synchronized boolean isClosed() {
        // Reports closed only when the field is null; close() nulls it, so this is true after
        // close().
        return database != null ? false : true;
    }

    public <T> ArrayList<T> queryAll(QueryBuilder<T> queryBuilder) {
        return database.query(queryBuilder);
    }

    public <T> long count(Class<T> clazz) {
        return database.queryCount(clazz);
    }
}
