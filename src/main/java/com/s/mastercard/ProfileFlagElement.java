/*
 * Adds a ProfileBlockV under tag 0xDF811F whose fourth flag depends on the transaction type,
 * scheme and CVM. In some cases that flag copies the third flag of the SessionFlags entry at
 * 0xDF811B, which SessionFlagsElement creates.
 */
package com.s.mastercard;

import com.zaldanix.model.ProfileBlockV;
import com.zaldanix.model.SessionFlags;
import com.zaldanix.model.TagFactory;
import com.zaldanix.model.TerminalRegistry;

public final class ProfileFlagElement implements com.s.gu.TagRule {
    com.s.ex.Scheme scheme;
    com.s.ex.TransactionType transactionType;
    com.s.ex.CvmCapability cvm;

    public ProfileFlagElement(com.s.ex.Scheme scheme, com.s.ex.TransactionType transactionType, com.s.ex.CvmCapability cvm) {
        this.scheme = scheme;
        this.transactionType = transactionType;
        this.cvm = cvm;
    }

    @Override
    public final void apply(TerminalRegistry terminalRegistry) {
        // An entry already present at 0xDF811F is kept, and this rule then does nothing.
        if (!terminalRegistry.has(0xDF811F)) {
            ProfileBlockV profileBlockV = (ProfileBlockV) TagFactory.create(0xDF811F);
            SessionFlags sessionFlags = (SessionFlags) terminalRegistry.get(0xDF811B);
            if (this.transactionType == com.s.ex.TransactionType.PURCHASE) {
                if (this.scheme == com.s.ex.Scheme.MASTERCARD || this.scheme == com.s.ex.Scheme.MAESTRO) {
                    if (this.cvm == com.s.ex.CvmCapability.NO_CVM) {
                        profileBlockV.setFlagFour(sessionFlags.isThirdFlag());
                    } else profileBlockV.setFlagFour(true);
                } else if (scheme == com.s.ex.Scheme.US_MAESTRO) {
                    // These four CVMs are all the US_MAESTRO purchase combinations in the factory
                    // table, so through that table this branch always copies the third flag.
                    if (this.cvm == com.s.ex.CvmCapability.ONLINE_PIN
                            || this.cvm == com.s.ex.CvmCapability.SIGNATURE
                            || this.cvm == com.s.ex.CvmCapability.ONLINE_PIN_AND_SIGNATURE
                            || this.cvm == com.s.ex.CvmCapability.NO_CVM) {
                        profileBlockV.setFlagFour(sessionFlags.isThirdFlag());
                    } else profileBlockV.setFlagFour(true);
                } else profileBlockV.setFlagFour(true);
            } else if (this.transactionType == com.s.ex.TransactionType.PURCHASE_WITH_CASHBACK) {
                // For any transaction type other than PURCHASE and PURCHASE_WITH_CASHBACK, flag
                // four is never set, but the block is still added.
                profileBlockV.setFlagFour(sessionFlags.isThirdFlag());
            }
            terminalRegistry.add(profileBlockV);
        }
    }
}
