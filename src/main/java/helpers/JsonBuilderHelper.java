/*
 * newBuilder sets the event name first; append then sets or replaces the data, and toString
 * renders the whole object.
 */
package helpers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON message of an event: {"event": name, "data": value}.
 */
public class JsonBuilderHelper {
    public final JSONObject json = new JSONObject();

    public static JsonBuilderHelper newBuilder(String event) {
        JsonBuilderHelper builder = new JsonBuilderHelper();
        builder.put("event", event);
        return builder;
    }

    public JsonBuilderHelper append(Object data) {
        // Null data becomes JSONObject.NULL, so the key is kept and renders as null instead of
        // being dropped.
        put("data", data == null ? JSONObject.NULL : data);
        return this;
    }

    private void put(String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            // Rethrown unchecked so that callers need no try block.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
