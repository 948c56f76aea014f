// Stand-in for the Realtime Database's Query: orderByChild and startAt, applied by the stand-in
// server (GET /rtdb/<path>?orderByChild=&startAt=), read by single-value listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import server.Remote;

public class Query {

    final List<String> path;
    private final String orderByChild;
    private final Double startAt;
    private final Set<ValueEventListener> pending = new CopyOnWriteArraySet<>();

    Query(List<String> path, String orderByChild, Double startAt) {
        this.path = path;
        this.orderByChild = orderByChild;
        this.startAt = startAt;
    }

    public Query orderByChild(String childKey) {
        return new Query(path, childKey, startAt);
    }

    /** Keeps the children whose ordering value is at or after value. */
    public Query startAt(double value) {
        return new Query(path, orderByChild, value);
    }

    /** Reads the value once and hands it to the listener on the main looper, unless removed first. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        pending.add(listener);
        final Handler main = new Handler(Looper.getMainLooper());
        final String request = request();
        Remote.execute(new Runnable() {
            @Override
            public void run() {
                DataSnapshot snapshot = null;
                Exception failure = null;
                try {
                    Object json = new JSONTokener(Remote.request("GET", request, null)).nextValue();
                    snapshot = new DataSnapshot(BeanMapper.fromJson(json));
                } catch (Exception e) {
                    failure = e;
                }
                final DataSnapshot result = snapshot;
                final Exception error = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!pending.remove(listener)) {
                            return;
                        }
                        if (error == null) {
                            listener.onDataChange(result);
                        } else {
                            listener.onCancelled(new DatabaseError());
                        }
                    }
                });
            }
        });
    }

    public void removeEventListener(ValueEventListener listener) {
        pending.remove(listener);
    }

    private String request() {
        StringBuilder request = new StringBuilder(Remote.path("/rtdb", path));
        if (orderByChild != null) {
            request.append("?orderByChild=").append(Remote.encode(orderByChild));
            if (startAt != null) {
                request.append("&startAt=").append(startAt);
            }
        }
        return request.toString();
    }
}
