package com.sdk.api;

import com.s.message.Message;
import com.s.model.Identifier;

/**
 * The crypto service's requests, each a message to the given target.
 */
public interface CryptoOperations {
    Message generateRandomNumber(Identifier target, int length);

    Message checkCaPublicKeyPresent(Identifier target, byte[] pkModulus, byte[] rid);

    Message checkIssuerCertificateRevoked(Identifier target, byte[] pkModulus, byte[] rid, byte[] pkExponent);

    Message getCaPublicKey(Identifier target, byte[] emvTags, byte[] odaData);

    Message calculateSha1(Identifier target, byte[] data, int offset, int length);

    Message decryptData(Identifier target, byte[] hashAlgoIndicator, byte[] arg1, byte[] arg2);
}
