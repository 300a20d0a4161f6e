package com.gardatia.card

/** Two codes that CodeMatchStep compares. */
data class CodePair(val code: String, val otherCode: String)
