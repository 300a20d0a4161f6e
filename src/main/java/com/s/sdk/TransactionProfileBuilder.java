/*
 * Accumulates a TransactionProfile: setters store scheme, transaction type and CVM capability, or
 * put raw byte values into the profile by tag, ignoring null arguments. build needs all three
 * settings, creates the shared configuration factory on first use, applies the rule it returns for
 * that combination to the profile, and returns the profile object itself.
 */
package com.s.sdk;

import com.s.eq.TlvBuilder;
import com.s.eq.TlvNode;
import com.s.ex.CvmCapability;
import com.s.ex.Scheme;
import com.s.ex.TransactionType;
import com.s.mastercard.MastercardConfigurationFactory;
import com.s.gu.TagRule;

public final class TransactionProfileBuilder implements TlvBuilder {
    private final TransactionProfile tlvBuffer = new TransactionProfile();
    private Scheme scheme;
    private CvmCapability option;
    private TransactionType transactionType;

    @Override
    public TlvBuilder withScheme(Scheme scheme) {
        // A null scheme keeps the earlier one, so withScheme(null) cannot undo the CUSTOM scheme
        // set by withPayload.
        if (scheme != null) {
            this.scheme = scheme;
        }
        return this;
    }

    @Override
    public TlvBuilder withType(TransactionType transactionType) {
        if (transactionType != null) {
            this.transactionType = transactionType;
        }
        return this;
    }

    @Override
    public TlvBuilder withCvm(CvmCapability option) {
        if (option != null) {
            this.option = option;
        }
        return this;
    }
    @Override
    public TlvBuilder withValue(byte[] value) {
        if (value != null) {
            this.tlvBuffer.put(14647590, value);
        }
        return this;
    }

    @Override
    public TlvBuilder withData(byte[] value) {
        if (value != null) {
            this.tlvBuffer.put(14647588, value);
        }
        return this;
    }

    @Override
    public TlvBuilder withRawData(byte[] value) {
        if (value != null) {
            this.tlvBuffer.put(14647589, value);
        }
        return this;
    }

    @Override
    public TlvBuilder withTag(int tag, byte[] value) {
        if (value != null) {
            this.tlvBuffer.put(tag, value);
        }
        return this;
    }

    @Override
    public TlvBuilder withPayload(byte[] value) {
        if (value != null) {
            // Forces the scheme to CUSTOM; a later withScheme with a non-null scheme replaces it,
            // e.g. withPayload then withScheme(s) builds with s.
            this.scheme = Scheme.CUSTOM;
            this.tlvBuffer.put(-16777215, value);
        }
        return this;
    }

    @Override
    public TlvNode build() {
        if (this.scheme != null && this.transactionType != null && this.option != null) {
            if (MastercardConfigurationFactory.instance == null) {
                MastercardConfigurationFactory.instance = new MastercardConfigurationFactory();
            }
            TagRule rule = MastercardConfigurationFactory.instance.createConfiguration(this.scheme, this.transactionType, this.option);
            // A null rule leaves the profile with only the values the setters put; each build call
            // applies the rule to the same profile again.
            if (rule != null) {
                rule.apply(this.tlvBuffer);
            }
            return tlvBuffer;
        } else {
            throw new IllegalArgumentException("Invalid Transaction Profile configuration");
        }
    }
}
