// Stand-in for the Realtime Database's DataSnapshot: the value at a path, its children in the
// query's order, and the value mapped onto a bean.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * As the library: null, String, Boolean, Long, Double, or a HashMap of the children (here a
     * LinkedHashMap in the query's order).
     */
    public Object getValue() {
        return value;
    }

    /** The value converted to valueType; a bean is filled through its setters. */
    public <T> T getValue(Class<T> valueType) {
        return BeanMapper.convert(value, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(child.getValue()));
            }
        }
        return children;
    }
}
