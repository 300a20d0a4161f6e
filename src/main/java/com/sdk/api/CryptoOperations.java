package com.sdk.api;

import com.s.message.Message;
import com.sdk.state.StateId;

/**
 * The crypto service's requests, each a message to the given target.
 */
public interface CryptoOperations {
    Message generateRandomNumber(StateId target, int length);

    Message checkCaPublicKeyPresent(StateId target, byte[] pkModulus, byte[] rid);

    Message checkIssuerCertificateRevoked(StateId target, byte[] pkModulus, byte[] rid, byte[] pkExponent);

    Message getCaPublicKey(StateId target, byte[] emvTags, byte[] odaData);

    Message calculateSha1(StateId target, byte[] data, int offset, int length);

    Message decryptData(StateId target, byte[] hashAlgoIndicator, byte[] arg1, byte[] arg2);
}
