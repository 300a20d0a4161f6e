package com.talrolio.mpos.sdk.transaction.outcome

/** How a transaction (or one pass of the kernel) ended. */
enum class OutcomeType {
    SELECT_NEXT,
    TRY_AGAIN,
    DECLINED,
    ONLINE_REQUEST,
    TRY_ANOTHER_INTERFACE,
    END_APPLICATION,
    TIMEOUT,
    APPROVED
}
