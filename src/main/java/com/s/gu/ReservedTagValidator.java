/*
 * Rejects a registry holding any tag from the reserved list, throwing IllegalArgumentException
 * that names the first such tag found. A registry with no reserved tags passes unchanged.
 */
package com.s.gu;

import com.zaldanix.model.TagFactory;
import com.zaldanix.model.TerminalRegistry;
import com.s.ep.ByteBuffer2;

import java.util.Iterator;
import java.util.List;

public final class ReservedTagValidator implements TagRule {
	@Override
    public final void apply(TerminalRegistry registry) {
        List<Integer> reserved = TagFactory.reservedTags();
        Iterator<Integer> iter = registry.tags().iterator();
        while (iter.hasNext()) {
            int tag = ((Integer)iter.next()).intValue();
            // Stops at the first match in the registry's iteration order, so only one offending
            // tag is reported even if several exist.
            if (reserved.contains(Integer.valueOf(tag))) {
                String tagName = ByteBuffer2.forTag(tag).getName();
                throw new IllegalArgumentException(new StringBuilder(137).append("Invalid mPOS configuration. Tag ").append(tagName).append(" is reserved for card usage only. Please reinitialize the SDK with correct configuration.").toString());
            }
        }
    }
}
