/*
 * Serializes any object to a JSON string using the shared Gson from GsonProvider.
 */
package com.sdk.util;

import com.sdk.json.GsonProvider;

public final class JsonUtils {
    public static final String toJson(Object obj) {
        String body = GsonProvider.instance.getGson().toJson(obj);
        return body;
    }
}
