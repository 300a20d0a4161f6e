package com.stripe.cots.contactless.util

/** The kind of operation an end-to-end test case runs. */
enum class TtpEndToEndTestType { PAYMENT, SAVE, REFUND }
