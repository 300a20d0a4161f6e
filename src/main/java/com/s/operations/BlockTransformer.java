package com.s.operations;

import com.s.ev.CipherService;

/**
 * The cryptographic engine that the certificate checks of offline data authentication run their
 * data through: the host's cipher service.
 */
public interface BlockTransformer extends CipherService {
}
