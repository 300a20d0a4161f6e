/*
 * Enumerates two option kinds, RECOMMENDED and OTHER, carrying int values 0 and 1; entries exposes
 * them as EnumEntries.
 */
package com.sdk.paymentmethods;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OptionType {
    RECOMMENDED(0),
    OTHER(1);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries((Enum[]) values());
    private final int value;

    OptionType(int value) {
        this.value = value;
    }
}
