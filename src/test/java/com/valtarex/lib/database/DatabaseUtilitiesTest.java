/*
 * Checks DatabaseUtilities against a live utilities_check table made in setUp:
 * verifyTableDefinition compares definitions with that table, and insert runs through a proxy
 * connection so the test can see that its statement ends up closed. tearDown drops the table so
 * the plain CREATE TABLE in setUp works on the next run.
 */
package com.valtarex.lib.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;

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

    /**
     * Matches utilities_check except for the name column's type, which the caller picks, so one
     * test can match and another can differ.
     */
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
        // The table has TEXT where the definition says VARCHAR; the test expects 99, not 0 and not
        // an exception.
        assertEquals(99, DatabaseUtilities.verifyTableDefinition(connection,
            definition("VARCHAR")));
    }

    @Test(expected = ExceptionRequestFailed.class)
    public void testVerifyOnClosedConnectionFails() throws Exception {
        Connection closed = Example.connect();
        closed.close();
        DatabaseUtilities.verifyTableDefinition(closed, definition("TEXT"));
    }

    @Test(expected = ExceptionRequestFailed.class)
    public void testVerifyFailsWhenTableCannotBeCreated() throws Exception {
        // setUp never creates utilities_missing, and its only column has a type the server does
        // not know.
        DefaultTableDefinition table = new DefaultTableDefinition("utilities_missing");
        table.addColumn("id", "NOSUCHTYPE", null);
        DatabaseUtilities.verifyTableDefinition(connection, table);
    }

    @Test
    public void testInsertClosesItsStatement() throws Exception {
        // A one-element array lets the anonymous handler store the Statement, since it cannot
        // assign a local variable.
        final Statement[] made = new Statement[1];
        Connection watched = (Connection) Proxy.newProxyInstance(
            Connection.class.getClassLoader(), new Class[] {Connection.class},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args)
                        throws Throwable {
                    // Every call goes to the real connection; made[0] keeps the last Statement
                    // returned.
                    Object result = method.invoke(connection, args);
                    if (result instanceof Statement) {
                        made[0] = (Statement) result;
                    }
                    return result;
                }
            });
        try {
            DatabaseUtilities.insert(watched, "utilities_check",
                new String[] {"id"}, new String[] {"1"});
        } catch (ExceptionRequestFailed expected) {
            // The hidden keywords are empty, so the server refuses the row.
        }
        // This runs whether insert succeeded or threw; if insert made no Statement, made[0] is
        // null and the test errors.
        assertTrue(made[0].isClosed());
    }
}
