package com.valtarex.lib.database;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

public class DBaseRequestQueryResults extends DBaseRequest {

    int queryHandle = 0;
    int maxRows = 0;
    int rowIndex = 0; // 1-based index of the current row; 0 before the first nextRow()

    Vector rows = new Vector();
    Vector columns = new Vector();

    public DBaseRequestQueryResults(int queryHandle, int maxRows) {
        super(2);
        this.queryHandle = queryHandle;
        this.maxRows = maxRows;
    }

    /**
     * Returns the query handle associated with this result set.
     *
     * @return the query handle associated with this result set.
     */
    public int getQueryHandle() {
        return this.queryHandle;
    }

    /**
     * Returns the max rows.
     *
     * @return the max rows to be returned.
     */
    public int getMaxRows() {
        return this.maxRows;
    }

    /**
     * Utility method.
     *
     * Sets the column info.
     *
     * @param rsmd a ResultSetMetaData object, containing the info to set.
     */
    public void setColumnInfo(ResultSetMetaData rsmd) {
        try {
            int columnCount = rsmd.getColumnCount();
            for (int i = 1; i <= columnCount; i++) {
                String columnName = rsmd.getColumnLabel(i);
                String typeName = rsmd.getColumnTypeName(i);
                int colType = rsmd.getColumnType(i);
                ColumnInfo columnInfo =
                    new ColumnInfo(this, i, colType, typeName, columnName);
                this.columns.add(columnInfo);
            }
        } catch (SQLException e) {
            Trace.logError(unscramble(""), unscramble("")
                    + e.getMessage());
            setErrorStatus(2);
        }
    }

    /**
     * Adds a row to the result set.
     *
     * @param rowData the contents of the row to be added.
     */
    public void addRow(Vector rowData) {
        this.rows.add(rowData);
    }

    /**
     * Returns the number of columns included in the query results.
     *
     * @return the number of columns included in the query results.
     */
    public int getColumnCount() {
        return this.columns.size();
    }

    /**
     * Returns the number of rows included in the query result set.
     *
     * @return the number of rows included in the query result set.
     */
    public int getRowCount() {
        return this.rows.size();
    }

    /**
     * Returns the column label for a column.
     *
     * @param columnIndex the index of a column (1-based).
     * @return the column label for a column.
     * @throws ExceptionRequestFailed
     */
    public String getColumnLabel(int columnIndex) throws ExceptionRequestFailed {
        for (int i = 0; i < this.columns.size(); i++) {
            ColumnInfo columnInfo = (ColumnInfo) this.columns.elementAt(i);
            if (columnInfo.getColumnIndex() == columnIndex) {
                return columnInfo.getColumnLabel();
            }
        }
        Trace.logError(unscramble(""), unscramble(""));
        throw new ExceptionRequestFailed();
    }

    /**
     * Returns the column index (1 based) for a column.
     *
     * @param columnLabel the column to be located.
     * @return the column index for the specified column.
     * @throws ExceptionRequestFailed
     */
    public int getColumnIndex(String columnLabel)
        throws ExceptionRequestFailed {
        for (int i = 0; i < this.columns.size(); i++) {
            ColumnInfo columnInfo = (ColumnInfo) this.columns.elementAt(i);
            if (columnLabel.equalsIgnoreCase(columnInfo.getColumnLabel())) {
                return columnInfo.getColumnIndex();
            }
        }
        Trace.logError(unscramble(""), unscramble(""));
        throw new ExceptionRequestFailed();
    }

    /**
     * Returns the column data-type for a column.
     *
     * @param columnIndex the index of a column (1-based).
     * @return the column data-type for a column.
     * @throws ExceptionRequestFailed
     */
    public String getColumnType(int columnIndex)
        throws ExceptionRequestFailed {
        for (int i = 0; i < this.columns.size(); i++) {
            ColumnInfo columnInfo = (ColumnInfo) this.columns.elementAt(i);
            if (columnInfo.getColumnIndex() == columnIndex) {
                return columnInfo.getColumnTypeName();
            }
        }
        Trace.logError(unscramble(""), unscramble(""));
        throw new ExceptionRequestFailed();
    }

    /**
     * Returns the column data-type for a column.
     *
     * @param columnLabel the label of the column to be located.
     * @return the column data-type for a column.
     * @throws ExceptionRequestFailed
     */
    public String getColumnType(String columnLabel)
        throws ExceptionRequestFailed {
        for (int i = 0; i < this.columns.size(); i++) {
            ColumnInfo columnInfo = (ColumnInfo) this.columns.elementAt(i);
            if (columnLabel.equalsIgnoreCase(columnInfo.getColumnLabel())) {
                return columnInfo.getColumnTypeName();
            }
        }
        Trace.logError(unscramble(""), unscramble(""));
        throw new ExceptionRequestFailed();
    }

    /**
     * Moves to the next row in the result set.
     *
     * @return True if there are more rows. False if at the end.
     */
    public boolean nextRow() {
        if (this.rows.size() == 0) { // if it is an empty set
            return false;
        }
        if (this.rowIndex >= this.rows.size()) { // if at end of set
            return false;
        }
        this.rowIndex++;
        return true;
    }

    /**
     * Returns the string value from the column specified.
     *
     * @param columnIndex the column index (1-based).
     * @return the string value from the column specified.
     * @throws ExceptionRequestFailed
     */
    public String getString(int columnIndex) throws ExceptionRequestFailed {
        Vector rowData = (Vector) this.rows.elementAt(this.rowIndex - 1);
        Object obj = rowData.elementAt(columnIndex - 1);
        if (obj == null) {
            throw new ExceptionRequestFailed(unscramble(""));
        }
        return obj.toString();
    }

    /**
     * Returns the string value from the column specified.
     *
     * @param columnIndex the column index (1-based).
     * @param defaultVal the value to be returned in the event that the
     * database value is null.
     * @return the string value from the column specified.
     * @throws ExceptionRequestFailed
     */
    public String getString(int columnIndex, String defaultVal)
        throws ExceptionRequestFailed {
        try {
            Vector rowData = (Vector) this.rows.elementAt(this.rowIndex - 1);
            Object obj = rowData.elementAt(columnIndex - 1);
            if (obj == null) {
                return defaultVal;
            }
            return obj.toString();
        } catch (Exception e) {
            Trace.logError(unscramble(""), e.getMessage());
            throw new ExceptionRequestFailed();
        }
    }

    /**
     * Returns the string value from the column specified.
     *
     * @param columnLabel the label of the column of interest.
     * @return the string value from the column specified.
     * @throws ExceptionRequestFailed
     */
    public String getString(String columnLabel) throws ExceptionRequestFailed {
        return getString(getColumnIndex(columnLabel));
    }

    /**
     * Returns the string value from the column specified.
     *
     * @param columnLabel the label of the column of interest.
     * @param defaultVal the value to be returned in the event that the
     * database value is null.
     * @return the string value from the column specified.
     * @throws ExceptionRequestFailed
     */
    public String getString(String columnLabel, String defaultVal)
        throws ExceptionRequestFailed {
        return getString(getColumnIndex(columnLabel), defaultVal);
    }

    /**
     * Returns the int value from the column specified.
     *
     * @param columnIndex the column index (1-based).
     * @return the int value from the column specified.
     * @throws ExceptionRequestFailed
     */
    public int getInt(int columnIndex) throws ExceptionRequestFailed {
        Integer obj = getInteger(columnIndex);
        if (obj == null) {
            return 0;
        }
        return obj.intValue();
    }

    /**
     * Returns the int value from the column specified.
     *
     * @param columnLabel the label of the column of interest
     * @return the int value from the column specified
     * @throws ExceptionRequestFailed
     */
    public int getInt(String columnLabel) throws ExceptionRequestFailed {
        return getInt(getColumnIndex(columnLabel));
    }

    /**
     * Returns the int value from the column specified.
     *
     * @param columnIndex the column index (1-based).
     * @return the int value from the column specified.
     * @throws ExceptionRequestFailed
     */
    public Integer getInteger(int columnIndex) throws ExceptionRequestFailed {
        try {
            Vector rowData = (Vector) this.rows.elementAt(this.rowIndex - 1);
            return (Integer) rowData.elementAt(columnIndex - 1);
        } catch (Exception e) {
            Trace.logError(unscramble(""), e.getMessage(), e);
            throw new ExceptionRequestFailed(e);
        }
    }

    /**
     * Returns the int value from the column specified.
     *
     * @param columnLabel the label of the column of interest.
     * @return the int value from the column specified.
     * @throws ExceptionRequestFailed
     */
    public Integer getInteger(String columnLabel) throws ExceptionRequestFailed {
        return getInteger(getColumnIndex(columnLabel));
    }

    /**
     * Decodes a string that was XOR-ed with a repeating five-value key.
     *
     * @param in The encoded String.
     * @return The decoded String.
     */
    private static String unscramble(String in) {
        // Casts the string into an array of chars and stores it as out[]
        char[] out = in.toCharArray();

        // Loop cycles through each character in the array... for each
        // character...
        int len = out.length;

        for (int i = 0; i < len; i++) {
            int temp = 0;
            // switch cycles through a set of 5 values via modulus of
            // i...

            switch (i % 5) {
            case 0:
                temp = 63;
                break;
            case 1:
                temp = 92;
                break;
            case 2:
                temp = 48;
                break;
            case 3:
                temp = 50;
                break;
            case 4:
                temp = 27;
                break;
            }
            out[i] = (char) (out[i] ^ temp);
        }
        return new String(out);
    }
}
