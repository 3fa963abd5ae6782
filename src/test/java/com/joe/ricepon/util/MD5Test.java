package com.joe.ricepon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MD5Test {

    /** The request sign is the lowercase hex digest of the text's UTF-8 bytes. */
    @Test
    public void digestsUtf8AsLowercaseHex() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.GetMD5Code(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.GetMD5Code("abc"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5.GetMD5Code("中文"));
        assertNull(MD5.GetMD5Code(null));
    }
}
