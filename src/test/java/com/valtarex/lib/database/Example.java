package com.valtarex.lib.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Example of the library: checks a table of names against its definition,
 * inserts the names given on the command line (an empty one as NULL) and
 * prints the rows through DBaseRequestQueryResults.
 */

public class Example {

    /**
     * Connects to the database named by the system properties db.url,
     * db.user and db.password.
     *
     * @return The connection.
     * @throws SQLException
     */
    static Connection connect() throws SQLException {
        return DriverManager.getConnection(
            System.getProperty("db.url", "jdbc:mariadb://localhost:3306/backend"),
            System.getProperty("db.user", "backend"),
            System.getProperty("db.password", "backend"));
    }

    /**
     * Reads the rows of a result set into query results, as a caller does.
     *
     * @param resultSet The result set to read.
     * @return The query results holding its rows.
     * @throws SQLException
     */
    static DBaseRequestQueryResults read(ResultSet resultSet)
            throws SQLException {
        DBaseRequestQueryResults results = new DBaseRequestQueryResults(0, 0);
        results.setColumnInfo(resultSet.getMetaData());
        while (resultSet.next()) {
            Vector row = new Vector();
            for (int i = 1; i <= results.getColumnCount(); i++) {
                row.add(resultSet.getObject(i));
            }
            results.addRow(row);
        }
        return results;
    }

    public static void main(String[] args) throws Exception {
        Connection connection = connect();
        connection.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS "
            + "example_names (id INT AUTO_INCREMENT PRIMARY KEY, name TEXT)");

        DefaultTableDefinition table = new DefaultTableDefinition("example_names");
        table.addColumn("id", "INT", null, true);
        table.addColumn("name", "TEXT", null);
        System.out.println("verifyTableDefinition: "
            + DatabaseUtilities.verifyTableDefinition(connection, table));

        PreparedStatement insert = connection.prepareStatement(
            "INSERT INTO example_names (name) VALUES (?)");
        for (int i = 0; i < args.length; i++) {
            if (args[i].length() == 0) {
                insert.setNull(1, Types.VARCHAR);
            } else {
                insert.setString(1, args[i]);
            }
            insert.executeUpdate();
        }

        DBaseRequestQueryResults results = read(connection.createStatement()
            .executeQuery("SELECT id, name FROM example_names ORDER BY id"));
        while (results.nextRow()) {
            System.out.println(results.getInt("id") + ": "
                + results.getString("name", "(no name)"));
        }
        System.out.println("columns: " + table.getColumnsString());
        if (args.length > 0) {
            System.out.println("quoted: " + SqlCmd.quote(args[0]));
        }
        connection.close();
    }
}
