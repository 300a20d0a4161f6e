package com.stripe.core.lpmuiplatform

import android.net.Uri

/** The content Uri of the Tap to Pay payment method specs that the app with [packageName] serves. */
fun getTtpPaymentMethodSpecsUri(packageName: String): Uri =
    Uri.parse("content://$packageName.ttp.paymentmethodspecs/specs")
