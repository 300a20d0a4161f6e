/*
 * Wraps a list of Tlv data objects so that the whole set can be wiped in one call.
 */
package com.sdk.options;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ds.Clearable;

import java.util.Iterator;
import java.util.List;

public final class TlvList implements Clearable {
    public final List<Tlv> tlvs;

    public TlvList(List<Tlv> list) {
        this.tlvs = list;
    }

    public String toString() {
        return this.tlvs.toString();
    }

    @Override
    public void clear() {
        // Clears each Tlv in place without removing any elements, so an immutable list, such as
        // the empty one the factory builds, works here too.
        Iterator it = this.tlvs.iterator();
        while (it.hasNext()) {
            ((Tlv) it.next()).clear();
        }
    }

}
