// Stand-in for Cloud Firestore's DocumentReference: its snapshot listener polls the stand-in
// server (GET /firestore/<document>) every second and hears of each change on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

import server.Remote;

public class DocumentReference {

    private static final long POLL_MILLIS = 1000;

    private final List<String> path;

    DocumentReference(List<String> path) {
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(FirebaseFirestore.append(path, collectionPath));
    }

    /**
     * As the library: the listener hears the document once at first and then at each change of
     * its contents; after an error (no server, or it failed) it hears nothing more.
     */
    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        final Poll poll = new Poll(listener);
        poll.future = Remote.poll(poll, POLL_MILLIS);
        return poll;
    }

    private final class Poll implements Runnable, ListenerRegistration {

        private final EventListener<DocumentSnapshot> listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean removed;
        private volatile boolean failed;
        private volatile ScheduledFuture<?> future;
        private String lastAnswer;

        Poll(EventListener<DocumentSnapshot> listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (removed || failed) {
                stop();
                return;
            }
            try {
                String answer = Remote.request("GET", Remote.path("/firestore", path), null);
                if (answer.equals(lastAnswer)) {
                    return;
                }
                lastAnswer = answer;
                final DocumentSnapshot snapshot = FirebaseFirestore.document(new JSONObject(answer));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!removed) {
                            listener.onEvent(snapshot, null);
                        }
                    }
                });
            } catch (Exception e) {
                failed = true;
                stop();
                final FirebaseFirestoreException error = new FirebaseFirestoreException(
                        "Listen to " + FirebaseFirestore.describe(path) + " failed", e);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!removed) {
                            listener.onEvent(null, error);
                        }
                    }
                });
            }
        }

        @Override
        public void remove() {
            removed = true;
            stop();
        }

        private void stop() {
            ScheduledFuture<?> scheduled = future;
            if (scheduled != null) {
                scheduled.cancel(false);
            }
        }
    }
}
