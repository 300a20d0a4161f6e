/*
 * Accepts a registry only if every tag in it is a known command id whose scopes include
 * transaction parameters. Otherwise it throws IllegalArgumentException naming the first tag that
 * fails.
 */
package com.s.gu;

import com.zaldanix.model.CommandIds;
import com.zaldanix.model.Context2;
import com.zaldanix.model.TerminalRegistry;
import com.s.ep.ByteBuffer2;
import java.util.Iterator;

public final class TransactionParamValidator implements TagRule {
	@Override
    public final void apply(TerminalRegistry registry) {
        Iterator<Integer> iter = registry.tags().iterator();
        while (iter.hasNext()) {
            int tag = ((Integer)iter.next()).intValue();
            // A tag that lookup does not know (null) is rejected the same way as a known tag
            // without the TRANSACTION_PARAMS scope; an empty registry passes.
            if (CommandIds.lookup(tag) == null || !CommandIds.lookup(tag).scopes().contains(Context2.Scope.TRANSACTION_PARAMS)) {
                String tagName = ByteBuffer2.forTag(tag).getName();
                throw new IllegalArgumentException(new StringBuilder(158).append("Invalid transaction parameter. Tag ").append(tagName).append(" is not allowed while initiating a transaction. Please, retry transaction with valid transaction parameter.").toString());
            }
        }
    }
}
