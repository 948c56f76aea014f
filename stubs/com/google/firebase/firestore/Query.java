// Stand-in for Cloud Firestore's Query: one orderBy, its direction and a limit, applied by the
// stand-in server (GET /firestore/<collection>?orderBy=&direction=&limit=).
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.Remote;

public class Query {

    final List<String> path;
    private final String orderBy;
    private final Direction direction;
    private final long limit;

    Query(List<String> path, String orderBy, Direction direction, long limit) {
        this.path = path;
        this.orderBy = orderBy;
        this.direction = direction;
        this.limit = limit;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /** Orders by this one field (a later orderBy replaces it). */
    public Query orderBy(String field, Direction direction) {
        return new Query(path, field, direction, limit);
    }

    public Query limit(long limit) {
        return new Query(path, orderBy, direction, limit);
    }

    public Task<QuerySnapshot> get() {
        final TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        final Handler main = new Handler(Looper.getMainLooper());
        final String request = request();
        Remote.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray documents = new JSONObject(Remote.request("GET", request, null)).getJSONArray("documents");
                    final List<DocumentSnapshot> list = new ArrayList<>();
                    for (int i = 0; i < documents.length(); i++) {
                        JSONObject document = documents.getJSONObject(i);
                        document.put("exists", true);
                        list.add(FirebaseFirestore.document(document));
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            source.setResult(new QuerySnapshot(list));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            source.setException(new FirebaseFirestoreException(
                                    "Failed to get " + FirebaseFirestore.describe(path), e));
                        }
                    });
                }
            }
        });
        return source.getTask();
    }

    private String request() {
        StringBuilder request = new StringBuilder(Remote.path("/firestore", path));
        char separator = '?';
        if (orderBy != null) {
            request.append(separator).append("orderBy=").append(Remote.encode(orderBy))
                    .append("&direction=").append(direction.name());
            separator = '&';
        }
        if (limit >= 0) {
            request.append(separator).append("limit=").append(limit);
        }
        return request.toString();
    }

    public enum Direction {
        ASCENDING,
        DESCENDING
    }
}
