package com.valtarex.lib.database;

import static org.junit.Assert.assertEquals;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.sql.Connection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DatabaseUtilitiesTest {

    private Connection connection;

    @Before
    public void setUp() throws Exception {
        connection = Example.connect();
        connection.createStatement().executeUpdate(
            "CREATE TABLE utilities_check (id INT, name TEXT)");
    }

    @After
    public void tearDown() throws Exception {
        connection.createStatement().executeUpdate(
            "DROP TABLE IF EXISTS utilities_check");
        connection.close();
    }

    private DefaultTableDefinition definition(String nameType) {
        DefaultTableDefinition table = new DefaultTableDefinition("utilities_check");
        table.addColumn("id", "INT", null);
        table.addColumn("name", nameType, null);
        return table;
    }

    @Test
    public void testVerifyMatchingTable() throws Exception {
        assertEquals(0, DatabaseUtilities.verifyTableDefinition(connection,
            definition("TEXT")));
    }

    @Test
    public void testVerifyWrongColumnType() throws Exception {
        assertEquals(99, DatabaseUtilities.verifyTableDefinition(connection,
            definition("VARCHAR")));
    }

    @Test(expected = ExceptionRequestFailed.class)
    public void testVerifyOnClosedConnectionFails() throws Exception {
        Connection closed = Example.connect();
        closed.close();
        DatabaseUtilities.verifyTableDefinition(closed, definition("TEXT"));
    }
}
