/*
 * Checks that DefaultTableDefinition reports its columns in the order they are added, counting
 * indexes from 0.
 */
package com.valtarex.lib.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DefaultTableDefinitionTest {

    @Test
    public void testColumnsStringFollowsAddedColumns() {
        DefaultTableDefinition table = new DefaultTableDefinition("people");
        table.addColumn("id", "INT", null);
        table.addColumn("name", "TEXT", null);
        // The string is built from the current columns, so a later addColumn shows up in the next
        // call.
        assertEquals("id, name", table.getColumnsString());
        table.addColumn("age", "INT", null);
        assertEquals("id, name, age", table.getColumnsString());
    }

    @Test
    public void testPrimaryKeyColumn() {
        DefaultTableDefinition table = new DefaultTableDefinition("people");
        table.addColumn("name", "TEXT", null);
        assertEquals(-1, table.getPrimaryKeyColumn());
        table.addColumn("id", "INT", null, true);
        // Index 1 is 0-based: the key column was the second one added.
        assertEquals(1, table.getPrimaryKeyColumn());
    }

    @Test
    public void testFormattedDefaultValue() {
        DefaultTableDefinition table = new DefaultTableDefinition("people");
        table.addColumn("age", "INT", new Integer(7));
        table.addColumn("name", "TEXT", "nobody");
        // A numeric default is written bare, while a text default goes through SqlCmd.quote.
        assertEquals("7", table.getFormattedDefaultValueAt(0));
        assertEquals(SqlCmd.quote("nobody"), table.getFormattedDefaultValueAt(1));
    }
}
