package com.stripe.crpcclient.interfaces

/** The connected account that requests act for; null for the platform's own. */
interface AccountIdRepository {
    val accountId: String?
}
