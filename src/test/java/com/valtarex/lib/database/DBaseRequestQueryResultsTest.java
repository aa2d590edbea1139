/*
 * Checks DBaseRequestQueryResults on a two-row table rebuilt for each test: row 1 is (1, Ann) and
 * row 2 is (2, NULL), an order fixed by ORDER BY id. The tests move the cursor with nextRow and
 * read values by 1-based index or by label, covering conversions, NULLs and failures on unknown
 * columns or wrong types.
 */
package com.valtarex.lib.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Types;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DBaseRequestQueryResultsTest {

    private Connection connection;
    private DBaseRequestQueryResults results;

    @Before
    public void setUp() throws Exception {
        connection = Example.connect();
        connection.createStatement().executeUpdate(
            "CREATE TABLE results_check (id INT, name TEXT)");
        PreparedStatement insert = connection.prepareStatement(
            "INSERT INTO results_check (id, name) VALUES (?, ?)");
        insert.setInt(1, 1);
        insert.setString(2, "Ann");
        insert.executeUpdate();
        insert.setInt(1, 2);
        insert.setNull(2, Types.VARCHAR);
        insert.executeUpdate();
        results = Example.read(connection.createStatement().executeQuery(
            "SELECT id, name FROM results_check ORDER BY id"));
    }

    /**
     * Dropping the table lets the next setUp run its plain CREATE TABLE without hitting a leftover
     * table.
     */
    @After
    public void tearDown() throws Exception {
        connection.createStatement().executeUpdate(
            "DROP TABLE IF EXISTS results_check");
        connection.close();
    }

    @Test
    public void testRowsAndColumns() throws Exception {
        assertEquals(2, results.getColumnCount());
        assertEquals(2, results.getRowCount());
        assertEquals("name", results.getColumnLabel(2));
        // The label is stored as name, so this requires the label lookup to ignore case.
        assertEquals(2, results.getColumnIndex("NAME"));
        assertEquals(results.getColumnType(1), results.getColumnType("id"));
        assertEquals("TEXT", results.getColumnType(2));

        // The cursor starts before the first row, and nextRow returns false once both rows are
        // passed.
        assertTrue(results.nextRow());
        // An INT value read as a string comes back as its text.
        assertEquals("1", results.getString(1));
        assertEquals("Ann", results.getString("name"));
        assertEquals(1, results.getInt("id"));
        assertTrue(results.nextRow());
        assertEquals(2, results.getInt(1));
        assertFalse(results.nextRow());
    }

    @Test
    public void testNullValue() throws Exception {
        // Two calls leave the cursor on row 2, whose name is NULL.
        results.nextRow();
        results.nextRow();
        assertEquals("none", results.getString(2, "none"));
        // getInt gives 0 for NULL, while getString with no default must throw.
        assertEquals(0, results.getInt(2));
        try {
            results.getString(2);
            fail("a NULL value read without a default must fail");
        } catch (ExceptionRequestFailed expected) {
        }
    }

    @Test
    public void testUnknownColumnsAndWrongType() throws Exception {
        results.nextRow();
        try {
            results.getColumnIndex("missing");
            fail("an unknown label must fail");
        } catch (ExceptionRequestFailed expected) {
        }
        try {
            // Only two columns exist, so index 3 is out of range.
            results.getColumnLabel(3);
            fail("an unknown column index must fail");
        } catch (ExceptionRequestFailed expected) {
        }
        try {
            // Row 1 is current, so column 2 holds the text Ann.
            results.getInteger(2);
            fail("a text value read as an Integer must fail");
        } catch (ExceptionRequestFailed expected) {
        }
    }
}
