/*
 * Receives a generated key as a Number; it may throw SQLException.
 */
package db.api;

import java.sql.SQLException;

public interface GeneratedKeyCallback {

	void accept(Number id) throws SQLException;

}
