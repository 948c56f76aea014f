// Part of the Realtime Database stand-in: what the library's class mapper does, turning a value
// (bean, Map, List, String, Boolean, number) into JSON to store and a stored value back into a
// requested class.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class BeanMapper {

    private BeanMapper() {
    }

    /**
     * org.json's form of a value. A bean gives its public getters (getX, isX) and public fields,
     * named as the library names them (leading capitals lowered: getTimeUpdate is timeUpdate).
     * Floats are stored as doubles.
     */
    static Object toJson(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        try {
            if (value instanceof Map) {
                JSONObject object = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    object.put(String.valueOf(entry.getKey()), orNull(toJson(entry.getValue())));
                }
                return object;
            }
            if (value instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object item : (Collection<?>) value) {
                    array.put(orNull(toJson(item)));
                }
                return array;
            }
            JSONObject object = new JSONObject();
            for (Method method : value.getClass().getMethods()) {
                String property = getterProperty(method);
                if (property != null) {
                    object.put(property, orNull(toJson(method.invoke(value))));
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    object.put(propertyName(field.getName()), orNull(toJson(field.get(value))));
                }
            }
            return object;
        } catch (Exception e) {
            throw new RuntimeException("Failed to serialize " + value.getClass().getName(), e);
        }
    }

    private static Object orNull(Object json) {
        return json == null ? JSONObject.NULL : json;
    }

    /** A stored value from org.json: objects as LinkedHashMap (key order kept), arrays as ArrayList, integers as Long. */
    static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (json instanceof Integer || json instanceof Long) {
            return ((Number) json).longValue();
        }
        if (json instanceof Number) {
            return ((Number) json).doubleValue();
        }
        return json == JSONObject.NULL ? null : json;
    }

    /**
     * A stored value as type. A bean needs a no-argument constructor; each stored property is set
     * through its setter, else through a public field or a field of a property that has a getter.
     * Properties the class lacks are skipped.
     */
    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        Class<?> boxed = box(type);
        if (boxed.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number && Number.class.isAssignableFrom(boxed)) {
            Number number = (Number) value;
            if (boxed == Integer.class) {
                return (T) Integer.valueOf(number.intValue());
            }
            if (boxed == Long.class) {
                return (T) Long.valueOf(number.longValue());
            }
            if (boxed == Double.class) {
                return (T) Double.valueOf(number.doubleValue());
            }
            if (boxed == Float.class) {
                return (T) Float.valueOf(number.floatValue());
            }
            if (boxed == Short.class) {
                return (T) Short.valueOf(number.shortValue());
            }
            if (boxed == Byte.class) {
                return (T) Byte.valueOf(number.byteValue());
            }
        }
        if (value instanceof String && type.isEnum()) {
            return (T) Enum.valueOf(type.asSubclass(Enum.class), (String) value);
        }
        if (!(value instanceof Map) || type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(boxed)
                || boxed == Boolean.class) {
            throw new RuntimeException("Failed to convert value of type " + value.getClass().getName()
                    + " to " + type.getName());
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            Map<String, Method> setters = new LinkedHashMap<>();
            Map<String, Field> fields = new LinkedHashMap<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.getName().startsWith("set") && method.getName().length() > 3
                            && method.getParameterTypes().length == 1 && !Modifier.isStatic(method.getModifiers())
                            && !setters.containsKey(propertyName(method.getName().substring(3)))) {
                        setters.put(propertyName(method.getName().substring(3)), method);
                    }
                }
            }
            List<String> gettable = new ArrayList<>();
            for (Method method : type.getMethods()) {
                String property = getterProperty(method);
                if (property != null) {
                    gettable.add(property);
                }
            }
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    String property = propertyName(field.getName());
                    if (!Modifier.isStatic(field.getModifiers()) && !fields.containsKey(property)
                            && (Modifier.isPublic(field.getModifiers()) || gettable.contains(property))) {
                        fields.put(property, field);
                    }
                }
            }
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String property = String.valueOf(entry.getKey());
                Method setter = setters.get(property);
                Field field = fields.get(property);
                if (setter != null) {
                    setter.setAccessible(true);
                    Object converted = convert(entry.getValue(), setter.getParameterTypes()[0]);
                    if (converted != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(bean, converted);
                    }
                } else if (field != null) {
                    field.setAccessible(true);
                    Object converted = convert(entry.getValue(), field.getType());
                    if (converted != null || !field.getType().isPrimitive()) {
                        field.set(bean, converted);
                    }
                }
            }
            return bean;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to convert a value to " + type.getName(), e);
        }
    }

    /** The property a public getter reads, or null when the method is no getter. */
    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getDeclaringClass() == Object.class || method.getReturnType() == void.class) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return propertyName(name.substring(3));
        }
        if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            return propertyName(name.substring(2));
        }
        return null;
    }

    /** Leading capitals lowered, as the library names properties: TimeUpdate is timeUpdate, URL is url. */
    private static String propertyName(String name) {
        int i = 0;
        while (i < name.length() && Character.isUpperCase(name.charAt(i))) {
            i++;
        }
        return name.substring(0, i).toLowerCase(Locale.ROOT) + name.substring(i);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
