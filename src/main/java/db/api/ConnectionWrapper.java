/*
 * Lets a caller replace or decorate a DatabaseConnection by returning the connection to use in its
 * place.
 */
package db.api;

import java.sql.SQLException;

public interface ConnectionWrapper {

	DatabaseConnection wrapConnection(DatabaseConnection connection) throws SQLException;

}
