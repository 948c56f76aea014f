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
     * The children of path whose numeric field orderByChild is at or after startAt, in that order
     * (ties by key; children without the field first). Null when none is left. A null startAt
     * keeps every child.
     */
    synchronized Object query(List<String> path, String orderByChild, Double startAt) {
        Object node = read(path);
        if (!(node instanceof Map)) {
            return null;
        }
        List<Map.Entry<?, ?>> children = new ArrayList<>(((Map<?, ?>) node).entrySet());
        children.removeIf(child -> startAt != null && field(child.getValue(), orderByChild) < startAt);
        children.sort((a, b) -> {
            int byValue = Double.compare(field(a.getValue(), orderByChild), field(b.getValue(), orderByChild));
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

    /** The child's numeric field, or negative infinity when it has none. */
    private static double field(Object child, String name) {
        Object value = child instanceof Map ? ((Map<?, ?>) child).get(name) : null;
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NEGATIVE_INFINITY;
    }
}
