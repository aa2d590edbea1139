package com.valtarex.lib.database;

/**
 * The definition of a database table: its name, its columns with their
 * types and default values, and its primary key.
 */

public interface TableDefinition {

    /**
     * Returns the table name for this table.
     *
     * @return The table name for this table.
     */
    String getTableName();

    /**
     * Returns the number of columns for this table.
     *
     * @return The number of columns for this table.
     */
    int getColumnCount();

    /**
     * Returns the column name at the specified index for this table.
     *
     * @param index The index of the column.
     * @return The column name at the specified index for this table.
     */
    String getColumnNameAt(int index);

    /**
     * Returns the column type at the specified index for this table.
     *
     * @param index The index of the column.
     * @return The column type at the specified index for this table.
     */
    String getColumnTypeAt(int index);

    /**
     * Returns the column default value at the specified index for this table.
     *
     * @param index The index of the column.
     * @return The column default value at the specified index, or null if
     * the column has none.
     */
    Object getColumnDefaultValueAt(int index);

    /**
     * Returns the column default value at the specified index for this
     * table, formatted for use in an SQL statement.
     *
     * @param index The index of the column.
     * @return The formatted column default value at the specified index.
     */
    String getFormattedDefaultValueAt(int index);

    /**
     * Returns the index of this table's primary key field, or -1 if there is
     * no primary key field for this table.
     *
     * @return The index of this table's primary key field, or -1.
     */
    int getPrimaryKeyColumn();

    /**
     * Gets the string that specifies that a column is the primary key.
     *
     * @return The string that specifies that a column is the primary key.
     */
    String getPrimaryKeyString();
}
