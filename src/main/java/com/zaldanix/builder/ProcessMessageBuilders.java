package com.zaldanix.builder;

import com.s.model.Identifier;
import com.zaldanix.apdu.ApduResponse2;
import com.zaldanix.apdu.ConnectionHandler;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/** The message builders by code: the registry ApduResponse2.cache itself, read through on each call. */
public final class ProcessMessageBuilders {
    public static final Map<Identifier, ConnectionHandler> builders = new AbstractMap<Identifier, ConnectionHandler>() {
        @Override
        public Set<Entry<Identifier, ConnectionHandler>> entrySet() {
            return ApduResponse2.cache.entrySet();
        }

        @Override
        public boolean containsKey(Object key) {
            return ApduResponse2.cache.containsKey(key);
        }

        @Override
        public ConnectionHandler get(Object key) {
            return ApduResponse2.cache.get(key);
        }
    };

    private ProcessMessageBuilders() {
    }
}
