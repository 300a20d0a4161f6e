package com.s.dataobjects;

import com.zaldanix.model.TerminalRegistry;

/** The data objects a kernel step sends on (a command's data, an outcome). */
public class DataObjectList extends TerminalRegistry {

    /** A list holding the given registry's objects. */
    public static DataObjectList of(TerminalRegistry registry) {
        DataObjectList list = new DataObjectList();
        if (registry != null) {
            list.replaceAll(registry);
        }
        return list;
    }
}
