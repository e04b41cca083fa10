package com.google.android.gms.wearable;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Test access to what the app put on the Wear Data Layer stand-in (it keeps data items locally
 * while no watch is paired; DataMap has no getters because the phone only writes it).
 */
public final class SentDataItems {
    private SentDataItems() {
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> dataMap(Context context, String path, String key) {
        PutDataRequest request = DataLayer.of(context).dataItems.get(path);
        Map<String, Object> outer = values(request.dataMap);
        return values((DataMap) outer.get(key));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> values(DataMap map) {
        try {
            Field f = DataMap.class.getDeclaredField("values");
            f.setAccessible(true);
            return (Map<String, Object>) f.get(map);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
