// Stand-in for the Realtime Database's DatabaseReference: a path whose value is set or removed on
// the stand-in server (PUT / DELETE /rtdb/<path>).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import server.Remote;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, null, null);
    }

    /** A path below this one; slashes in it name deeper levels. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(childPath);
    }

    /**
     * Replaces the value here: null, String, Boolean, numbers, or a bean (its getters, see
     * BeanMapper). Null removes it.
     */
    public Task<Void> setValue(Object value) {
        Object json = BeanMapper.toJson(value);
        return send("PUT", json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json));
    }

    public Task<Void> removeValue() {
        return send("DELETE", null);
    }

    private Task<Void> send(final String method, final String body) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        final Handler main = new Handler(Looper.getMainLooper());
        final String request = Remote.path("/rtdb", path);
        Remote.execute(new Runnable() {
            @Override
            public void run() {
                Exception failure = null;
                try {
                    Remote.request(method, request, body);
                } catch (Exception e) {
                    failure = e;
                }
                final Exception error = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            source.setResult(null);
                        } else {
                            source.setException(error);
                        }
                    }
                });
            }
        });
        return source.getTask();
    }
}
