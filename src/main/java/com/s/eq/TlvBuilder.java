/*
 * Fluent builder for a TlvNode: scheme, transaction type, CVM capability, tagged values and
 * several raw byte inputs are set by chaining, then build returns the node.
 */
package com.s.eq;

import com.s.ex.CvmCapability;
import com.s.ex.Scheme;
import com.s.ex.TransactionType;

public interface TlvBuilder {

    TlvBuilder withScheme(Scheme scheme);

    TlvBuilder withType(TransactionType type);

    TlvBuilder withValue(byte[] value);

    TlvNode build();

    TlvBuilder withTag(int tag, byte[] value);

    TlvBuilder withData(byte[] data);

    TlvBuilder withRawData(byte[] data);

    TlvBuilder withCvm(CvmCapability type);

    TlvBuilder withPayload(byte[] data);
}
