/*
 * Gives each crypto command a StateId made of a fresh number from StateIdGenerator and the
 * command's name. ReaderFactory keeps one instance in CryptoSessionConfig and hands it both to the
 * router, which registers a handler per id, and to CryptoCommands, which stamps the same ids on
 * requests.
 */
package com.sdk.crypto;

import com.sdk.state.StateId;
import com.sdk.state.StateIdGenerator;

public final class CryptoCommandIds {
    
    private final String randomCommand = "GENERATE_RANDOM_NUMBER";

    private final String publicKeyPresentCommand = "CHECK_CA_PUBLIC_KEY_PRESENT";
    
    private final String issuerCertificateRevokedCommand = "CHECK_ISSUER_CERTIFICATE_REVOKED";
    
    private final String caPublicKeyCommand = "GET_CA_PUBLIC_KEY";
    
    private final String sha1Command = "CALCULATE_SHA-1";
    
    private final String md5Command = "CALCULATE_MD5";
    
    private final String sha256Command = "CALCULATE_SHA-256";
    
    private final String decryptDataCommand = "DECRYPT_DATA";
    
    /**
     * Field initializers run in declaration order, so each new instance draws eight numbers from
     * the generator in the order listed here.
     */
    StateId randomNumber = new StateId(StateIdGenerator.next(), randomCommand);

    StateId caPublicKeyPresent = new StateId(StateIdGenerator.next(), publicKeyPresentCommand);

    StateId issuerCertificateRevoked = new StateId(StateIdGenerator.next(), issuerCertificateRevokedCommand);

    StateId caPublicKey = new StateId(StateIdGenerator.next(), caPublicKeyCommand);

    StateId sha1 = new StateId(StateIdGenerator.next(), sha1Command);

    StateId md5 = new StateId(StateIdGenerator.next(), md5Command);

    StateId sha256 = new StateId(StateIdGenerator.next(), sha256Command);

    StateId decryptData = new StateId(StateIdGenerator.next(), decryptDataCommand);

}
