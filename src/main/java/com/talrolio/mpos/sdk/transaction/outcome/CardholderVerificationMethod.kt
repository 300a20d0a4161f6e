package com.talrolio.mpos.sdk.transaction.outcome

/** The CVM of an outcome; value is its text in JSON. */
enum class CardholderVerificationMethod(val value: String) {
    NO_CVM("No CVM"),
    SIGNATURE("Signature"),
    ONLINE_PIN("Online PIN"),
    CONFIRMATION_CODE_VERIFIED("Confirmation Code Verified"),
    N_A("N/A")
}
