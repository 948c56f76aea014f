// Stand-in for Cloud Firestore: reads documents and queries from the stand-in server (GET
// /firestore/<path>, see server.FirestoreDocuments), at the address in the system property
// jalvolio.server. Results arrive on the main looper; with no server they fail.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseFirestore {

    private static final Map<FirebaseApp, FirebaseFirestore> INSTANCES = new WeakHashMap<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseFirestore firestore = INSTANCES.get(app);
            if (firestore == null) {
                firestore = new FirebaseFirestore();
                INSTANCES.put(app, firestore);
            }
            return firestore;
        }
    }

    /** A top-level collection; a path with slashes names a nested one. */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(append(new ArrayList<String>(), collectionPath));
    }

    static List<String> append(List<String> path, String more) {
        List<String> result = new ArrayList<>(path);
        for (String segment : more.split("/")) {
            if (!segment.isEmpty()) {
                result.add(segment);
            }
        }
        return result;
    }

    /** A document of the server's answer {"id", "exists", "data"}. */
    static DocumentSnapshot document(JSONObject json) throws JSONException {
        JSONObject data = json.optJSONObject("data");
        return new DocumentSnapshot(json.getBoolean("exists"), data == null ? null : toMap(data));
    }

    /** Objects become maps, arrays lists, integers Long and other numbers Double, as Firestore types them. */
    static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toJava(json.get(key)));
        }
        return map;
    }

    private static Object toJava(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            return toMap((JSONObject) json);
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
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

    static String describe(List<String> path) {
        return String.join("/", path.toArray(new String[0]));
    }
}
