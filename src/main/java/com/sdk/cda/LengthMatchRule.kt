package com.sdk.cda

/** Passes when the recovered dynamic data's allowed values contain its first value. */
internal val ListContainsRule: (CardAuthContext) -> Boolean = {
    it.recoveredData().payload.let {
        // An empty allowedValues list always fails this check.
        condition -> condition.range.contains(condition.firstValue)
    }
}
