/*
 * A compiled statement: bind parameters with setObject and a SqlType, optionally cap rows, then
 * call runQuery for DbResults or runUpdate.
 */
package db.api;

import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.field.SqlType;

import java.io.Closeable;
import java.sql.SQLException;

public interface DbStatement extends Closeable {

	void setMaxRows(int max) throws SQLException;

	void setObject(int parameterIndex, Object obj, SqlType sqlType) throws SQLException;

	DbResults runQuery(ObjectCache objectCache) throws SQLException;

	int runUpdate() throws SQLException;
}
