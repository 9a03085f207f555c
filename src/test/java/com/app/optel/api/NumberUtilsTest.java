/*
 * Checks extractNumber on a URI with a display name, on a bare SIP URI, and on a plain number that
 * comes back unchanged.
 */
package com.app.optel.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilsTest {
    @Test
    public void extractNumberTakesTheSipUserPartOrKeepsAPlainNumber() {
        assertEquals("1234", NumberUtils.extractNumber("\"Bob\" <sip:1234@host>"));
        assertEquals("1234", NumberUtils.extractNumber("sip:1234@host"));
        assertEquals("5678", NumberUtils.extractNumber("5678"));
    }
}
