package com.s.eq;

import com.s.ev.CipherService;
import com.s.ev.CryptoOperation;
import com.s.ev.CryptoVerifier;
import com.s.ev.RandomGenerator;

/**
 * Provides the crypto services used by the SDK.
 */
public interface CryptoProvider {

    /**
     * This returns a CryptoVerifier, not a DataSource, despite its name.
     */
    CryptoVerifier getDataSource();

    CryptoOperation getCryptoOperation();

    RandomGenerator getRandomSource();

    CipherService getCipher();
}
