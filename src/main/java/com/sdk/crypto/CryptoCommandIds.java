package com.sdk.crypto;

import com.s.model.Identifier;
import com.sdk.transaction.IdGenerator;

/**
 * Each instance draws fresh ids from StateIdGenerator in field order. A command routes only
 * through a router registered with the same instance, because the same name under another instance
 * gets a different number.
 */
public final class CryptoCommandIds {
    
    private final String randomCommand = "GENERATE_RANDOM_NUMBER";

    private final String publicKeyPresentCommand = "CHECK_CA_PUBLIC_KEY_PRESENT";
    
    private final String issuerCertificateRevokedCommand = "CHECK_ISSUER_CERTIFICATE_REVOKED";
    
    private final String caPublicKeyCommand = "GET_CA_PUBLIC_KEY";
    
    private final String sha1Command = "CALCULATE_SHA-1";
    
    private final String md5Command = "CALCULATE_MD5";
    
    private final String sha256Command = "CALCULATE_SHA-256";
    
    private final String decryptDataCommand = "DECRYPT_DATA";
    
    Identifier randomNumber = new Identifier(IdGenerator.nextId(), randomCommand);

    Identifier caPublicKeyPresent = new Identifier(IdGenerator.nextId(), publicKeyPresentCommand);

    Identifier issuerCertificateRevoked = new Identifier(IdGenerator.nextId(), issuerCertificateRevokedCommand);

    Identifier caPublicKey = new Identifier(IdGenerator.nextId(), caPublicKeyCommand);

    Identifier sha1 = new Identifier(IdGenerator.nextId(), sha1Command);

    Identifier md5 = new Identifier(IdGenerator.nextId(), md5Command);

    Identifier sha256 = new Identifier(IdGenerator.nextId(), sha256Command);

    Identifier decryptData = new Identifier(IdGenerator.nextId(), decryptDataCommand);

}
