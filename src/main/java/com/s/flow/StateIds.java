package com.s.flow;

/** Where a flow stopped, as the reason of Terminable.terminate. */
public enum StateIds {
    /** A card data object failed its check: the flow stops to recover the data. */
    STATE_ID_DATA_RECOVERY
}
