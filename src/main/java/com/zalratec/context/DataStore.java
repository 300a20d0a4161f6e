package com.zalratec.context;

import com.zalratec.data.DataElement;

/** A keyed store of data elements (com.s.kernel.DataStore is one). */
public interface DataStore {
    DataElement findByKey(Integer key);
}
