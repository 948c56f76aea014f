/*
 * Receives a request's outcome: a JSON array, a boolean success flag, or a Volley error.
 */
package app.jalvolio.com.listener;

import com.android.volley.VolleyError;

import org.json.JSONArray;

public interface VolleyCallback {
    void onSuccess(JSONArray response);

    void onSuccess(boolean isCached);

    void onError(VolleyError error);
}
