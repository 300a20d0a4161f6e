package com.zalratec.data;

import com.zalratec.bytes.ByteArray;

/** A data element of the kernel's stores (com.zaldanix.model.Terminal2 is one): its value. */
public interface DataElement {
    ByteArray getData();
}
