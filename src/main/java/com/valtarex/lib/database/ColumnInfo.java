package com.valtarex.lib.database;

/**
 * Describes one column of a set of query results.
 */

public class ColumnInfo {

    protected int columnIndex;
    protected String columnTypeName;
    protected String columnLabel;

    /**
     * Constructor.
     *
     * @param results The query results that hold this column.
     * @param columnIndex The index of the column (1-based).
     * @param columnType The SQL type of the column, from java.sql.Types.
     * @param columnTypeName The database's name of the column type.
     * @param columnLabel The label of the column.
     */
    public ColumnInfo(DBaseRequestQueryResults results, int columnIndex,
            int columnType, String columnTypeName, String columnLabel) {
        this.columnIndex = columnIndex;
        this.columnTypeName = columnTypeName;
        this.columnLabel = columnLabel;
    }

    /**
     * Returns the index of this column (1-based).
     *
     * @return The index of this column (1-based).
     */
    public int getColumnIndex() {
        return columnIndex;
    }

    /**
     * Returns the label of this column.
     *
     * @return The label of this column.
     */
    public String getColumnLabel() {
        return columnLabel;
    }

    /**
     * Returns the database's name of this column's type.
     *
     * @return The database's name of this column's type.
     */
    public String getColumnTypeName() {
        return columnTypeName;
    }
}
