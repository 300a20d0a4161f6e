/*
 * Exposes Authenticator.checkExpiry as a predicate and returns its boolean result unchanged.
 */
package com.s.cg

object ExpiryCheck : (Authenticator) -> Boolean {

    override fun invoke(authenticator: Authenticator): Boolean {
        return authenticator.checkExpiry()
    }
}
