/*
 * Builds a single shared Gson instance. It starts from one builder with the byte-info, TLV and
 * byte-array adapters already registered. Callers may add adapters through registerAdapter. The
 * first getGson call creates the Gson and caches it.
 */
package com.sdk.json;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.sdk.util.ByteInfo;

import java.lang.reflect.Type;

public final class GsonProvider {
    public static final GsonProvider instance = new GsonProvider();
    /**
     * HTML escaping is disabled, so characters such as angle brackets are written as they are, and
     * output is pretty-printed.
     */
    private static final GsonBuilder builder = (new GsonBuilder()).disableHtmlEscaping().registerTypeAdapter((Type) ByteInfo.class, (TypeAdapter) (new ByteInfoAdapter())).registerTypeAdapter((Type) Tlv.class, (TypeAdapter) (new TlvAdapter())).registerTypeAdapter((Type) byte[].class, (TypeAdapter) (new ByteArrayAdapter())).setPrettyPrinting();
    private static Gson gson;

    private GsonProvider() {

    }

    /**
     * Adapters only reach a Gson created after this call. Once getGson has cached an instance,
     * later registrations have no effect on what it returns.
     */
    public final <T extends Object> void registerAdapter(Type type, TypeAdapter<T> adapter) {
        builder.registerTypeAdapter(type, adapter);
    }

    public final Gson getGson() {
        // The first call builds and stores the instance, and every later call returns that same
        // object.
        Gson cached = gson;
        if (cached != null) {
            return cached;
        }
        Gson create = builder.create();
        gson = create;
        return create;
    }
}
