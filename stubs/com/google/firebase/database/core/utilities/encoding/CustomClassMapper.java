// Stand-in for the Firebase SDKs' CustomClassMapper (not served by any registry): turns app objects
// into plain values (String, Boolean, Long, Double, Map, List) and back, by the objects' field names.
// Used by the in-process Realtime Database and Firestore stand-ins.
package com.google.firebase.database.core.utilities.encoding;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Objects are read and filled through their declared non-static, non-transient fields, private
 * ones included, and no annotations are read; the SDK maps through public getters, setters and
 * public fields instead and honours its mapping annotations.
 */
public class CustomClassMapper {

    /** Whole numbers become Long and decimals Double; an object becomes a Map of its fields. */
    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Long || o instanceof Double) {
            return o;
        }
        if (o instanceof Integer || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Float) {
            return ((Float) o).doubleValue();
        }
        if (o instanceof Enum) {
            return ((Enum<?>) o).name();
        }
        if (o instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                map.put((String) entry.getKey(), convertToPlainJavaTypes(entry.getValue()));
            }
            return map;
        }
        if (o instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) o) {
                list.add(convertToPlainJavaTypes(item));
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || map.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    map.put(field.getName(), convertToPlainJavaTypes(field.get(o)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return map;
    }

    /** Builds valueType from a plain value; a Map fills a new object through its setters or fields. */
    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object o, Class<T> valueType) {
        return (T) convert(o, valueType);
    }

    private static Object convert(Object o, Class<?> type) {
        if (o == null) {
            return type == boolean.class ? Boolean.FALSE : type.isPrimitive() ? convert(0L, type) : null;
        }
        // Narrowing has no range check here, so a Long of 3000000000 read as int wraps to
        // -1294967296, whereas the SDK throws for a value outside the 32-bit range.
        if (type == int.class || type == Integer.class) {
            return ((Number) o).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) o).longValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) o).doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return ((Number) o).floatValue();
        }
        if (type == short.class || type == Short.class) {
            return ((Number) o).shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return ((Number) o).byteValue();
        }
        if (type == boolean.class) {
            return o;
        }
        if (type.isEnum()) {
            return enumValue(type, (String) o);
        }
        if (type.isInstance(o)) {
            return o;
        }
        if (!(o instanceof Map)) {
            throw new IllegalArgumentException("Can't convert " + o.getClass().getName() + " to " + type.getName());
        }
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                setProperty(object, (String) entry.getKey(), entry.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't create " + type.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    /** A property without a setter or field of its name is skipped, as the SDK does. */
    private static void setProperty(Object object, String name, Object value) throws ReflectiveOperationException {
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(setterName) && method.getParameterTypes().length == 1) {
                method.invoke(object, convert(value, method.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(object, convert(value, field.getType()));
                }
                return;
            } catch (NoSuchFieldException ignored) {
            }
        }
    }
}
