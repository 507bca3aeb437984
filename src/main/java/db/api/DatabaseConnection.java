/*
 * Runs SQL on one connection: queries map rows through a GenericRowMapper with an ObjectCache, and
 * inserts report generated keys to a GeneratedKeyCallback. Updates and deletes run directly, and
 * compileStatement yields a DbStatement for later binding and running.
 */
package db.api;

import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.stmt.StatementBuilder;

import java.io.Closeable;
import java.sql.SQLException;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.GenericRowMapper;

public interface DatabaseConnection extends Closeable {

	/**
	 * A distinct object that equals only itself under Object identity, so no real value can match
	 * it.
	 */
	Object SENTINEL = new Object();

	<T> Object executeQuery(String statement, Object[] args, FieldType[] argTypes, GenericRowMapper<T> rowMapper, ObjectCache cache) throws SQLException;

	long queryForLong(String statement) throws SQLException;

	int executeInsert(String statement, Object[] args, FieldType[] argTypes, GeneratedKeyCallback keyHolder) throws SQLException;

	int executeUpdate(String statement, Object[] args, FieldType[] argTypes) throws SQLException;

	int executeDelete(String statement, Object[] args, FieldType[] argTypes) throws SQLException;

	DbStatement compileStatement(String statement, StatementBuilder.StatementType type, FieldType[] argTypes, int resultsFlags, boolean cacheStore) throws SQLException;
}
