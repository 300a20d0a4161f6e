package com.s.impl;

import com.s.dx.ByteCodec;
import com.s.ep.ByteBuffer2;
import com.s.eq.TransactionParameters;
import com.s.eq.TransactionParametersBuilder;
import com.zaldanix.model.Terminal2;
import com.zaldanix.model.TerminalRegistry;
import com.zaldanix.tlv.TlvParser;

import java.util.Currency;

/**
 * Collects a transaction's parameters as data objects: AID (9F06), transaction currency code and
 * exponent (5F2A, 5F36), amount authorised (9F02), and the terminal data given as BER-TLV.
 */
public final class DefaultTransactionParametersBuilder implements TransactionParametersBuilder {

    /** The parameters: a TerminalRegistry, as the kernel takes its configuration. */
    public static final class Parameters extends TerminalRegistry implements TransactionParameters {
    }

    private final Parameters parameters = new Parameters();

    @Override
    public TransactionParametersBuilder withAid(byte[] aid) {
        parameters.put(0x9F06, aid);
        return this;
    }

    @Override
    public TransactionParametersBuilder withCurrency(Currency currency) {
        parameters.put(0x5F2A, ByteCodec.intToBcd(currency.getNumericCode(), 2));
        parameters.put(0x5F36, ByteCodec.intToBcd(Math.max(currency.getDefaultFractionDigits(), 0), 1));
        return this;
    }

    @Override
    public TransactionParametersBuilder withAmount(byte[] amount) {
        parameters.put(0x9F02, amount);
        return this;
    }

    @Override
    public TransactionParametersBuilder withTerminalData(byte[] terminalData) {
        for (Terminal2 object : TlvParser.parseList(ByteBuffer2.wrap(terminalData), null)) {
            parameters.add(object);
        }
        return this;
    }

    @Override
    public TransactionParameters build() {
        return parameters;
    }
}
