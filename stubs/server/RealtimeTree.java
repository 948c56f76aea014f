// Part of the stand-in server: stands in for the Firebase Realtime Database, one JSON tree held in
// memory for as long as the server runs.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Set, remove and read a path, and read the children of a path ordered by one of their fields
 * from a start value (orderByChild + startAt). As in the database, setting null removes, and a
 * node left without children disappears.
 */
final class RealtimeTree {

    private final Map<String, Object> root = new LinkedHashMap<>();

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node instanceof Map && ((Map<?, ?>) node).isEmpty() ? null : node;
    }

    /** path is below the root (the root itself is never set). */
    synchronized void set(List<String> path, Object value) {
        if (value instanceof Map && ((Map<?, ?>) value).isEmpty()) {
            value = null;
        }
        set(root, path, 0, value);
    }

    @SuppressWarnings("unchecked")
    private static void set(Map<String, Object> node, List<String> path, int index, Object value) {
        String key = path.get(index);
        if (index == path.size() - 1) {
            if (value == null) {
                node.remove(key);
            } else {
                node.put(key, value);
            }
            return;
        }
        Object child = node.get(key);
        if (!(child instanceof Map)) {
            if (value == null) {
                return;
            }
            child = new LinkedHashMap<String, Object>();
            node.put(key, child);
        }
        Map<String, Object> childMap = (Map<String, Object>) child;
        set(childMap, path, index + 1, value);
        if (childMap.isEmpty()) {
            node.remove(key);
        }
    }

    /**
     * The children of path whose field orderByChild sorts at or after startAt, in that order (ties
     * by key), as the database orders values: missing first, then false, true, numbers, strings
     * and objects. Null when none is left. A null startAt keeps every child.
     */
    synchronized Object query(List<String> path, String orderByChild, Object startAt) {
        Object node = read(path);
        if (!(node instanceof Map)) {
            return null;
        }
        List<Map.Entry<?, ?>> children = new ArrayList<>(((Map<?, ?>) node).entrySet());
        children.removeIf(child -> compare(field(child.getValue(), orderByChild), startAt) < 0);
        children.sort((a, b) -> {
            int byValue = compare(field(a.getValue(), orderByChild), field(b.getValue(), orderByChild));
            return byValue != 0 ? byValue : String.valueOf(a.getKey()).compareTo(String.valueOf(b.getKey()));
        });
        if (children.isEmpty()) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        for (Map.Entry<?, ?> child : children) {
            answer.put(String.valueOf(child.getKey()), child.getValue());
        }
        return answer;
    }

    private static Object field(Object child, String name) {
        return child instanceof Map ? ((Map<?, ?>) child).get(name) : null;
    }

    private static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || a == null) {
            return rank;
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (Boolean.FALSE.equals(value)) {
            return 1;
        }
        if (Boolean.TRUE.equals(value)) {
            return 2;
        }
        if (value instanceof Number) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        return 5;
    }
}
