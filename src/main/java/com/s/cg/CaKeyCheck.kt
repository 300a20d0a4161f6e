/*
 * Exposes Authenticator.findCaKey as a predicate and returns its result unchanged.
 */
package com.s.cg

object CaKeyCheck : (Authenticator) -> Boolean {

    override fun invoke(authenticator: Authenticator): Boolean {
        return authenticator.findCaKey()
    }
}
