package com.syvetor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.wifi.data.ConnectResult;
import com.syvetor.wifi.data.PackageInfo;
import com.syvetor.wifi.data.PackageUsage;
import com.syvetor.wifi.data.WifiConnectBean;
import com.syvetor.wifi.data.WifiScanItem;
import com.syvetor.wifi.review.ReviewKeyword;
import com.syvetor.wifi.review.ReviewKeywordLists;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class WifiModelsTest {
    private int n;

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Field f : c.getFields()) if (!Modifier.isStatic(f.getModifiers())) list.add(f);
        return list;
    }

    // every field set to its own value
    private Object filled(Class<?> c) throws Exception {
        Object o = c.getDeclaredConstructor().newInstance();
        for (Field f : fields(c)) {
            Class<?> t = f.getType();
            n++;
            Object v = t == String.class ? "v" + n : t == boolean.class ? (Object) true : null;
            if (t == int.class) v = n;
            if (t == long.class) v = (long) n;
            f.set(o, v != null ? v : filled(t));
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
            assertEquals(c.getName(), fields(c).size(), keys.size());
            for (Field f : fields(c)) {
                assertTrue(f.getName(), keys.containsKey(f.getAnnotation(JSONField.class).name()));
                assertEquals(f.getName(), JSON.toJSONString(f.get(o)), JSON.toJSONString(f.get(back)));
            }
        }
    }

    private static void assertOnePerWord(String listName, List<ReviewKeyword> built) throws Exception {
        Field f = ReviewKeywordLists.class.getDeclaredField(listName);
        f.setAccessible(true);
        String[] words = (String[]) f.get(null);
        assertEquals(words.length, built.size());
        for (int i = 0; i < words.length; i++) assertEquals(words[i], built.get(i).word);
    }

    @Test
    public void reviewKeywordListsGiveOneKeywordPerWord() throws Exception {
        assertOnePerWord("keywords", ReviewKeywordLists.buildKeywords());
        assertOnePerWord("extraKeywords", ReviewKeywordLists.buildExtraKeywords());
    }
}
