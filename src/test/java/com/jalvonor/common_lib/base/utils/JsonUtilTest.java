package com.jalvonor.common_lib.base.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class JsonUtilTest {

    @Test
    public void formatsJsonWithTabIndents() {
        assertEquals("{\n\t\"a\":[\n\t\t1,\n\t\t2\n\t],\n\t\"b\":\"x\"\n}", JsonUtil.formatJson("{\"a\":[1,2],\"b\":\"x\"}"));
    }

    @Test
    public void decodesUnicodeAndCharEscapes() {
        assertEquals("中文Az\t\n\\", JsonUtil.decodeUnicode("\\u4e2D\\u6587\\u0041z\\t\\n\\\\"));
    }

    @Test
    public void malformedUnicodeEscapesThrow() {
        // the characters just outside 0-9, A-F and a-f
        for (String bad : new String[]{"\\u/000", "\\u:000", "\\u@000", "\\u0G00", "\\u00`0", "\\u000g"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> JsonUtil.decodeUnicode(bad));
        }
    }
}
