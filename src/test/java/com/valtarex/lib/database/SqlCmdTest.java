/*
 * Checks that SqlCmd.quote wraps a plain value in single quotes.
 */
package com.valtarex.lib.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SqlCmdTest {

    @Test
    public void testQuoteWrapsValue() {
        assertEquals("'Ann'", SqlCmd.quote("Ann"));
    }
}
