package com.gardatia.common;

import com.s.ds.Clearable;

/** The content of a card response: it can be wiped. */
public interface ApduContent extends Clearable {
}
