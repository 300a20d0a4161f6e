package com.s.cg

class CaKeyLogger : (Authenticator) -> Unit {

    /**
     * Success callback for the CA key check. It only reads the key index and owner.
     */
    override fun invoke(authenticator: Authenticator) {
        arrayOf<Any?>(authenticator.keyIndex)
        arrayOf<Any?>(authenticator.keyOwner)
    }
}
