// Stand-in for Cloud Firestore's DocumentSnapshot: a document's fields as Firestore types them
// (Long, Double, String, Boolean, List, Map).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final boolean exists;
    private final Map<String, Object> data;

    DocumentSnapshot(boolean exists, Map<String, Object> data) {
        this.exists = exists;
        this.data = data;
    }

    public boolean exists() {
        return exists;
    }

    /** The field's value, null when the document or the field is missing. */
    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    /** As the library: null when missing, RuntimeException when the field is not a number. */
    public Double getDouble(String field) {
        Number number = getNumber(field);
        return number == null ? null : number.doubleValue();
    }

    public Long getLong(String field) {
        Number number = getNumber(field);
        return number == null ? null : number.longValue();
    }

    private Number getNumber(String field) {
        Object value = get(field);
        if (value != null && !(value instanceof Number)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.Number");
        }
        return (Number) value;
    }
}
