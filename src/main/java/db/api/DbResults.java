/*
 * Cursor over query rows. first and next move between rows, and findColumn maps a column name to
 * the int index that every typed getter takes. getColumnCount gives the row width. The holder
 * closes it when done, since it is Closeable.
 */
package db.api;

import com.j256.ormlite.dao.ObjectCache;

import java.io.Closeable;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;

public interface DbResults extends Closeable {

	int getColumnCount() throws SQLException;

	int findColumn(String columnName) throws SQLException;

	boolean first() throws SQLException;

	boolean next() throws SQLException;

	String getString(int columnIndex) throws SQLException;

	/**
	 * The primitive getters cannot return null, so this is how a caller tells a NULL column from 0
	 * or false.
	 */
	boolean isNull(int columnIndex) throws SQLException;

	Timestamp getTimestamp(int columnIndex) throws SQLException;

	boolean getBoolean(int columnIndex) throws SQLException;

	char getChar(int columnIndex) throws SQLException;

	byte getByte(int columnIndex) throws SQLException;

	short getShort(int columnIndex) throws SQLException;

	int getInt(int columnIndex) throws SQLException;

	float getFloat(int columnIndex) throws SQLException;

	long getLong(int columnIndex) throws SQLException;

	double getDouble(int columnIndex) throws SQLException;

	byte[] getBytes(int columnIndex) throws SQLException;

	BigDecimal getBigDecimal(int columnIndex) throws SQLException;

	ObjectCache getDao();

	ObjectCache getTableInfo();
}
