package com.gardatia.session

/** The session information of a transaction (held by ProcessingData, read by TransactionContext). */
class SessionInfo
