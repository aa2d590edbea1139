package com.valtarex.lib.database;

import java.util.List;
import java.util.Vector;

/**
 * Simple default implementation of the TableDefinition interface.
 */

public class DefaultTableDefinition implements TableDefinition {

    protected String tableName;
    protected List columnNames;
    protected List columnTypes;
    protected List defaultValues;

    /**
     * The primary key column in the database. -1 = no primary key.
     */
    protected int primaryKeyColumn = -1;

    /**
     * The string that specifies that this column is the primary key.
     */
    protected String primaryKeyString = unscramble("");

    /**
     * The columns string for this table.
     */
    protected String columnsString;

    /**
     * Constructor.
     *
     * @param tableName The name of the table.
     */
    public DefaultTableDefinition(String tableName) {
        this.tableName = tableName;
        columnNames = new Vector();
        columnTypes = new Vector();
        defaultValues = new Vector();
    }

    /**
     * Returns the table name for this table.
     *
     * @return The table name for this table.
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * Returns the number of columns for this table.
     *
     * @return The number of columns for this table.
     */
    public int getColumnCount() {
        return columnNames.size();
    }

    /**
     * Returns the column name at the specified index for this table.
     *
     * @param index The index of the column.
     * @return The column name at the specified index for this table.
     */
    public String getColumnNameAt(int index) {
        return (String)columnNames.get(index);
    }

    /**
     * Returns the column type at the specified index for this table.
     *
     * @param index The index of the column.
     * @return The column type at the specified index for this table.
     */
    public String getColumnTypeAt(int index) {
        return (String)columnTypes.get(index);
    }

    /**
     * Returns the column default value at the specified index for this table.
     *
     * @param index The index of the column.
     * @return The column default value at the specified index for this table.
     */
    public Object getColumnDefaultValueAt(int index) {
        return defaultValues.get(index);
    }

    /**
     * Returns the formatted column default value at the specified index for
     * this table. A value is formatted by quoting it unless it is a Number.
     *
     * @param index The index of the column.
     * @return The formatted column default value at the specified index for
     * this table.
     */
    public String getFormattedDefaultValueAt(int index) {
        Object value = defaultValues.get(index);
        String strValue = value.toString();
        if (value instanceof Number) {
            return strValue;
        }
        return SqlCmd.quote(strValue);
    }

    /**
     * Returns the index of this table's primary key field, or -1 if there is
     * no primary key field for this table.
     *
     * @return The index of this table's primary key field, or -1 if there
     * is no primary key field for this table.
     */
    public int getPrimaryKeyColumn() {
        return primaryKeyColumn;
    }

    /**
     * Gets the string that specifies that this column is the primary key.
     *
     * @return The string that specifies that this column is the primary key.
     */
    public String getPrimaryKeyString() {
        return primaryKeyString;
    }

    /**
     * Sets the string that specifies that the column is the primary key.
     *
     * @param primaryKeyString The string that specifies that the column is the
     * primary key.
     */
    public void setPrimaryKeyString(String primaryKeyString) {
        this.primaryKeyString = primaryKeyString;
    }

    /**
     * Adds a column to this table definition. A call to this method appends a
     * column to the end, meaning this method should not be called out of order.
     *
     * @param columnName The column name.
     * @param columnType The column type.
     * @param defaultValue The column default value.
     */
    public void addColumn(String columnName, String columnType,
            Object defaultValue) {
        addColumn(columnName, columnType, defaultValue, false);
    }

    /**
     * Adds a column to this table definition. A call to this method appends a
     * column to the end, meaning this method should not be called out of order.
     *
     * @param columnName The column name.
     * @param columnType The column type.
     * @param defaultValue The column default value.
     * @param isPrimaryKey Set to true is this column is the primary key for
     * this table.
     */
    public void addColumn(String columnName, String columnType,
            Object defaultValue, boolean isPrimaryKey) {
        if (isPrimaryKey) {
            this.primaryKeyColumn = getColumnCount();
        }
        this.columnNames.add(columnName);
        this.columnTypes.add(columnType);
        this.defaultValues.add(defaultValue);

        // We need to reset the columnsString since this is dynamic.
        columnsString = null;
    }

    /**
     * Gets the column names of this table joined into one String.
     * The result is cached until a column is added.
     *
     * @return The column names of this table joined into one String.
     */
    public String getColumnsString() {
        if (columnsString == null) {
            StringBuffer columnsStringBuf = new StringBuffer();

            for (int i = 0; i < getColumnCount(); i++) {
                if (i != 0) {
                    columnsStringBuf.append(", ");
                }
                columnsStringBuf.append(getColumnNameAt(i));
            }
            this.columnsString = columnsStringBuf.toString();
        }
        return columnsString;
    }

    // Decodes a string that was XOR-ed with a repeating five-value key.
    private static String unscramble(String in) {

        // Casts the string into an array of chars and stores it as out[]
        char[] out = in.toCharArray();

        // Loop cycles through each character in the array... for each
        // character...
        int len = out.length;

        for (int i = 0; i < len; i++) {
            int temp;

            // switch cycles through a set of 5 values via modulus of i...

            switch (i % 5) {
                case 0:
                    temp = 26;
                    break;
                case 1:
                    temp = 121;
                    break;
                case 2:
                    temp = 71;
                    break;
                case 3:
                    temp = 14;
                    break;
                default:
                    temp = 124;
                    break;
            }
            out[i] = (char) (out[i] ^ temp);
        }
        return new String(out);
    }
}
