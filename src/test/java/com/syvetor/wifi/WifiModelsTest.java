/*
 * Round-trips six data classes through fastjson and checks that each public instance field
 * survives under its @JSONField name, then checks that ReviewKeywordLists builds one entry per
 * word in its private word arrays. Objects are filled reflectively with values drawn from one
 * rising counter, so a dropped or swapped field shows up as a mismatch.
 */
package com.syvetor.wifi;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.wifi.data.*;
import com.syvetor.wifi.review.ReviewKeywordLists;
import org.junit.Test;
import java.lang.reflect.*;
import java.util.*;

public class WifiModelsTest {
    /**
     * Shared by every object filled in one test, so each int, long and String field gets a value
     * no other field has.
     */
    private int n;

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        // Public fields only, inherited ones included; static ones are left out.
        for (Field f : c.getFields()) if (!Modifier.isStatic(f.getModifiers())) list.add(f);
        return list;
    }

    // every field set to its own value
    private Object filled(Class<?> c) throws Exception {
        Object o = c.getDeclaredConstructor().newInstance();
        for (Field f : fields(c)) {
            Class<?> t = f.getType();
            n++;
            // Any type other than int, long, boolean or String is treated as a nested bean and
            // filled recursively, so it needs a public no-arg constructor; for example the third
            // field filled gets 3 as an int, 3L as a long or "v3" as a String.
            f.set(o, t == int.class ? (Object) n : t == long.class ? (Object) (long) n : t == boolean.class ? (Object) true
                    : t == String.class ? "v" + n : filled(t));
        }
        return o;
    }

    @Test
    public void wifiDataGoesToJsonAndBackWithNoFieldLost() throws Exception {
        for (Class<?> c : List.of(WifiScanItem.class, WifiConnectBean.class, ConnectResult.class,
                PackageInfo.class, PackageUsage.class, UserTimeRecord.class)) {
            Object o = filled(c);
            String json = JSON.toJSONString(o);
            JSONObject keys = JSON.parseObject(json);
            Object back = JSON.parseObject(json, c);
            // The key count must equal the field count exactly, so an extra serialized property
            // fails as surely as a missing one.
            assertEquals(fields(c).size(), keys.size());
            for (Field f : fields(c)) {
                assertTrue(keys.containsKey(f.getAnnotation(JSONField.class).name()));
                // Values are compared as JSON text, so nested beans without equals still compare
                // by content.
                assertEquals(JSON.toJSONString(f.get(o)), JSON.toJSONString(f.get(back)));
            }
        }
    }

    private static void assertOnePerWord(String listName, List<?> built) throws Exception {
        Field f = ReviewKeywordLists.class.getDeclaredField(listName);
        f.setAccessible(true);
        assertEquals(((String[]) f.get(null)).length, built.size());
    }

    @Test
    public void reviewKeywordListsGiveOneKeywordPerWord() throws Exception {
        assertOnePerWord("keywords", ReviewKeywordLists.buildKeywords());
        assertOnePerWord("extraKeywords", ReviewKeywordLists.buildExtraKeywords());
    }
}
