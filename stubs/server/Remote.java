// Part of the stand-in server: the client side that the Firestore and Realtime Database stand-ins
// use to reach it, at the address in the system property jalvolio.server.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Requests to the stand-in server, made on its own daemon threads: callers run them through
 * {@link #execute}, one at a time in the order they were made, or {@link #poll}, and hand the
 * outcome to their own thread.
 */
public final class Remote {

    public static final String PROPERTY = "jalvolio.server";

    private static final ExecutorService WORKERS = Executors.newSingleThreadExecutor(Remote::daemon);
    private static final ScheduledExecutorService POLLER = Executors.newSingleThreadScheduledExecutor(Remote::daemon);

    private Remote() {
    }

    private static Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "stand-in-client");
        thread.setDaemon(true);
        return thread;
    }

    public static void execute(Runnable work) {
        WORKERS.execute(work);
    }

    /** Runs work now and then every periodMillis until the returned future is cancelled. */
    public static ScheduledFuture<?> poll(Runnable work, long periodMillis) {
        return POLLER.scheduleWithFixedDelay(work, 0, periodMillis, TimeUnit.MILLISECONDS);
    }

    /** "/firestore" + each segment encoded, e.g. /firestore/current/EUR_USD. */
    public static String path(String prefix, List<String> segments) {
        StringBuilder path = new StringBuilder(prefix);
        for (String segment : segments) {
            path.append('/').append(URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return path.toString();
    }

    public static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Sends the request (body as JSON when not null) and returns the answer's body. Fails with
     * IOException when jalvolio.server is not set, the server cannot be reached, or it answers
     * anything but 200.
     */
    public static String request(String method, String pathAndQuery, String body) throws IOException {
        String address = System.getProperty(PROPERTY);
        if (address == null || address.isEmpty()) {
            throw new IOException("no server: the system property " + PROPERTY + " is not set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address + pathAndQuery).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(bytes);
                }
            }
            String answer = bytes.toString(StandardCharsets.UTF_8);
            if (status != 200) {
                throw new IOException(method + " " + pathAndQuery + ": HTTP " + status + " " + answer);
            }
            return answer;
        } finally {
            connection.disconnect();
        }
    }
}
