// Part of the stand-in server (stands in for the app's content host, the price APIs, Firestore and
// the Realtime Database): the JSON reading and writing that the server needs, handed to Gson.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * Reads JSON into Map (insertion order), List, String, Long, Double, Boolean and null, and writes
 * those back. A whole number reads as a Long, any other number as a Double.
 */
public final class Json {

    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    private Json() {
    }

    public static Object parse(String text) {
        return GSON.fromJson(text, Object.class);
    }

    public static String write(Object value) {
        return GSON.toJson(value);
    }
}
