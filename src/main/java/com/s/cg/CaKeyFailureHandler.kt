package com.s.cg

class CaKeyFailureHandler(
    private val action: (Authenticator) -> Unit,
) : (Authenticator) -> Unit {

    /**
     * Reads the key fields first, then always runs the wrapped action last.
     */
    override fun invoke(authenticator: Authenticator) {
        arrayOf<Any?>(authenticator.keyIndex)
        arrayOf<Any?>(authenticator.keyOwner)
        action.invoke(authenticator)
    }
}
