package com.s.cg

class CaKeyLogger : (Authenticator) -> Unit {

    /**
     * Success callback for the CA key check. It does nothing.
     */
    override fun invoke(authenticator: Authenticator) {
    }
}
