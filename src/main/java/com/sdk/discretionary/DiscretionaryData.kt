package com.sdk.discretionary

/** The discretionary data of a transaction's outcome. */
class DiscretionaryData
