package app.jalvolio.com.util;

import android.content.Context;

import app.jalvolio.com.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The bundled content and tests documents, shipped in assets as content_<language>.json and
 * tests_<language>.json in the same shapes the server sends. They are what getContent() and
 * getTests() return while nothing has been downloaded.
 */
public class ContentUtil {

    private static final String EMPTY_DOCUMENT = "{}";

    /**
     * The content document ({"info":{<type>:{"item":[...]}}}) for the language, or the default
     * language's when the language has none. Never null: "{}" when neither exists.
     */
    public static String parseContent(Context context, String language) {
        return readDocument(context, "content_", language);
    }

    /**
     * The tests document ({<type>:{"<lesson id>":{"question":[...]}}}), with the same fallback
     * as parseContent.
     */
    public static String parseTests(Context context, String language) {
        return readDocument(context, "tests_", language);
    }

    private static String readDocument(Context context, String prefix, String language) {
        String document = readAsset(context, prefix + language + ".json");
        if (document == null) {
            document = readAsset(context, prefix + context.getString(R.string.default_language) + ".json");
        }
        return document != null ? document : EMPTY_DOCUMENT;
    }

    /**
     * The asset's text as UTF-8, or null when there is no such asset.
     */
    private static String readAsset(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
