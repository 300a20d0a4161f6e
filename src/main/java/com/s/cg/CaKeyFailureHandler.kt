/*
 * Adapts a plain Authenticator callback into a function object that simply forwards each call to
 * it.
 */
package com.s.cg

class CaKeyFailureHandler(
    private val action: (Authenticator) -> Unit,
) : (Authenticator) -> Unit {

    /**
     * Runs the wrapped action.
     */
    override fun invoke(authenticator: Authenticator) {
        action.invoke(authenticator)
    }
}
