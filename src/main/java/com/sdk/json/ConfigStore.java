/*
 * Holds an enabled flag that is set through EnabledSetting. It also has a private string buffer
 * group, a TickCounter and a config entry list, all created empty when the store is built.
 */
package com.sdk.json;

import java.util.ArrayList;
import java.util.List;

public final class ConfigStore implements EnabledSetting {
    private boolean enabled;
    private final Buffers buffers = new Buffers();
    private final TickCounter ticks = new TickCounter();
    private final List<ConfigEntry> configEntries = new ArrayList();

    /**
     * Inner class, so each Buffers instance belongs to one ConfigStore. It groups a name list, a
     * string builder and an item list.
     */
    public final class Buffers {
        private final List<String> names = new ArrayList();
        private final StringBuilder builder = new StringBuilder();
        private final List<? super Object> items = new ArrayList();
    }

    @Override
    public final void setEnabled(boolean value) {
        this.enabled = value;
    }
}
