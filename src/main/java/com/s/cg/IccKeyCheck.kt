/*
 * Exposes Authenticator.recoverIccKey as a predicate and returns its boolean result unchanged.
 */
package com.s.cg

object IccKeyCheck : (Authenticator) -> Boolean {

    override fun invoke(authenticator: Authenticator): Boolean {
        return authenticator.recoverIccKey()
    }
}
