/*
 * Hands out DatabaseConnection objects by table name and takes them back through closeConnection
 * or releaseConnection. It also creates and looks up savepoints, each returned as a connection,
 * and exposes the DatabaseType in use.
 */
package db.api;

import com.j256.ormlite.db.DatabaseType;

import java.io.Closeable;
import java.sql.SQLException;

public interface ConnectionSource extends Closeable {

	DatabaseConnection getReadWriteConnection(String tableName) throws SQLException;

	void closeConnection(DatabaseConnection connection) throws SQLException;

	DatabaseType getConfig();

	void releaseConnection(DatabaseConnection connection);

	DatabaseConnection getSavepoint(String savepointName);

	boolean isSavepointActive(DatabaseConnection connection) throws SQLException;

	DatabaseConnection createSavepoint(String name) throws SQLException;
}
