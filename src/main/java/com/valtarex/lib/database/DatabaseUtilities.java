package com.valtarex.lib.database;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Static (or "utility") methods for the convenience of interfacing with
 * objects of type java.sql.Connection.
 */

public class DatabaseUtilities {
    static String logTag = unscramble("");

    /**
     * Verify a table definition as far as the column names and types
     * go. A missing table is created; missing columns are added.
     *
     * @param dbaseConnection The connection.
     * @param table The table to be verified.
     * @return 0 if the table is not modified, 1 if the table has been
     * created or columns have been added, and 99 if one of the columns
     * has the wrong data-type.
     *
     * @throws ExceptionRequestFailed
     */
    public static int verifyTableDefinition(Connection dbaseConnection,
        TableDefinition table) throws ExceptionRequestFailed {
        int returnCode;
        String columnType;
        try {
            // Start off as all OK.
            returnCode = 0;
            DatabaseMetaData dbmd = dbaseConnection.getMetaData();

            ResultSet resultSet = dbmd.getTables(null, "", table
                .getTableName(), null);
            if (resultSet.next() == false) {
                resultSet.close();
                Trace.logInfo(logTag, unscramble("") +
                    table.getTableName() + unscramble(""));
                createTable(table, dbaseConnection);
                // A freshly created table needs no column checks.
                return 1;
            }
            resultSet.close();
            for (int col = 0; col < table.getColumnCount(); col++) {

                // Check to see whether the column exists in the table.
                // If it doesn't, create it.
                resultSet = dbmd.getColumns(null, "", table.getTableName(),
                    table.getColumnNameAt(col));
                if (resultSet.next() == false) {
                    resultSet.close();
                    createColumn(table, col, dbaseConnection);
                    returnCode = 1;
                    continue;
                }
                columnType = resultSet.getString(6);
                resultSet.close();
                if (table.getColumnTypeAt(col).equalsIgnoreCase(columnType)
                    == false) {
                    Trace.logInfo(logTag,
                        unscramble("") +
                        table.getColumnNameAt(col) + unscramble("") +
                        table.getColumnTypeAt(col) + unscramble("") +
                        columnType + unscramble(""));
                    return 99;
                }
            }
        } catch (Exception ex) {
            throw new ExceptionRequestFailed(unscramble(""), ex);
        }
        return returnCode;
    }

    /**
     * Create a table within a database from a table definition.
     * Failures are logged and reported.
     *
     * @param table The table definition.
     * @param connection The connection.
     */
    public static void createTable(TableDefinition table, Connection connection)
            throws ExceptionRequestFailed {
        try {
            String tableName = table.getTableName();
            int primaryKeyColumn = table.getPrimaryKeyColumn();
            Object defaultValue;
            StringBuffer createTableCmd = new StringBuffer(unscramble(""));

            // Build the string up from individual pieces.
            createTableCmd.append(tableName);
            createTableCmd.append(unscramble(""));

            for (int i = 0; i < table.getColumnCount(); i++) {
                String colName = table.getColumnNameAt(i);
                String colType = table.getColumnTypeAt(i);

                defaultValue = table.getColumnDefaultValueAt(i);

                // Figure out whether a separator should come first or not.
                // If it's the beginning of the list, don't.
                if (i != 0) {
                    createTableCmd.append(", ");
                }

                // Put the column name, then a space, then the type, then, if
                // applicable, the primary key string.
                createTableCmd.append(colName).append(" ").append(colType);
                if (primaryKeyColumn == i) {
                    createTableCmd.append(" ")
                            .append(table.getPrimaryKeyString()).append(" ");
                }

                // If a default value has been specified, add that as well.
                if (defaultValue != null) {
                    createTableCmd.append(unscramble(""))
                            .append(table.getFormattedDefaultValueAt(i));
                }
            }
            createTableCmd.append(")");

            // Execute.
            Statement statement = connection.createStatement();
            try {
                Trace.logInfo(logTag, unscramble("") + createTableCmd.toString());
                statement.executeUpdate(createTableCmd.toString());
            } finally {
                statement.close();
            }
            Trace.logInfo(logTag, unscramble(""));
        } catch (Exception ex) {
            Trace.logError(logTag, unscramble(""), ex);
            throw new ExceptionRequestFailed(unscramble(""), ex);
        }
    }

    /**
     * Adds a column to an existing table, with its default value if one
     * has been specified.
     *
     * @param table The table descriptor.
     * @param index The index of the column to create.
     * @param connection The connection.
     */
    public static void createColumn(TableDefinition table, int index,
            Connection connection) throws Exception {

        String colName = table.getColumnNameAt(index);
        String colType = table.getColumnTypeAt(index);
        Object defaultValue = table.getColumnDefaultValueAt(index);
        StringBuffer columnCommand = new StringBuffer(unscramble(""));

        columnCommand.append(table.getTableName());
        columnCommand.append(unscramble("")).append(colName)
                .append(" ").append(colType);

        // If a default value has been specified, add that as well.
        if (defaultValue != null) {
            columnCommand.append(unscramble("")).append(
                    table.getFormattedDefaultValueAt(index));
        }

        // Execute.
        Statement statement = connection.createStatement();
        try {
            Trace.logInfo(logTag, unscramble("") + columnCommand.toString());
            statement.executeUpdate(columnCommand.toString());
        } finally {
            statement.close();
        }
        Trace.logInfo(logTag, unscramble(""));
    }

    /**
     * Routine that performs a simple INSERT on a table.
     * Values are appended as given, so strings MUST be pre-quoted
     * before being sent to this routine.
     */
    public static void insert(Connection connection, String tableName,
            String[] columns, String[] values) throws ExceptionRequestFailed {
        try {
            StringBuffer cmd = new StringBuffer(unscramble(""));

            // Add the table name.
            cmd.append(tableName).append(" (");

            // Add the columns to insert into...
            for (int i = 0; i < columns.length; i++) {

                // See if we need a separator first.
                if (i != 0) {
                    cmd.append(", ");
                }
                cmd.append(columns[i]);
            }
            cmd.append(unscramble(""));

            // Now add the values to insert.
            for (int i = 0; i < values.length; i++) {

                // See if we need a separator first.
                if (i != 0) {
                    cmd.append(", ");
                }
                cmd.append(values[i]);
            }
            cmd.append(")");

            // And, finally, execute.
            Statement statement = connection.createStatement();
            try {
                int rowCount = statement.executeUpdate(cmd.toString());
                if (rowCount == 0) {
                    throw new ExceptionRequestFailed(unscramble(""));
                }
            } finally {
                statement.close();
            }
        } catch (ExceptionRequestFailed dbre) {

            // Already the right type; pass it on unchanged.
            throw dbre;
        } catch (Exception ex) {
            throw new ExceptionRequestFailed(unscramble(""), ex);
        }
    }

    // Decodes a string that was XOR-ed with a repeating five-value key.
    private static String unscramble(String in) {
        // Casts the string into an array of chars and stores it as out[]
        char[] out = in.toCharArray();

        // Loop cycles through each character in the array... for each
        // character...
        int len = out.length;

        for (int i = 0; i < len; i++) {
            int temp = 0;
            // switch cycles through a set of 5 values via modulus of i...

            switch (i % 5) {
                case 0:
                    temp = 18;
                    break;
                case 1:
                    temp = 17;
                    break;
                case 2:
                    temp = 27;
                    break;
                case 3:
                    temp = 58;
                    break;
                default:
                    temp = 81;
                    break;
            }
            out[i] = (char) (out[i] ^ temp);
        }
        return new String(out);
    }
}
