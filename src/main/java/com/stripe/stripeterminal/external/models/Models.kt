package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.callable.TapToPayReaderListener

/** A card reader; the Tap to Pay reader is the phone itself. */
class Reader internal constructor(val isSimulated: Boolean)

enum class DisconnectReason

class TapToPayUpdateRequirement internal constructor()

sealed class DiscoveryConfiguration {
    /** Finds this phone's Tap to Pay reader; [isSimulated] asks for the simulated one. */
    class TapToPayDiscoveryConfiguration(val isSimulated: Boolean) : DiscoveryConfiguration()
}

sealed class ConnectionConfiguration {
    class TapToPayConnectionConfiguration(
        val useCase: TapUseCase,
        val autoReconnectOnUnexpectedDisconnect: Boolean,
        val tapToPayReaderListener: TapToPayReaderListener,
    ) : ConnectionConfiguration()
}

sealed class TapUseCase {
    /** Takes payments for the location with this id. */
    class Pay(val locationId: String) : TapUseCase()
}

sealed class LocaleConfig {
    /** Shows the reader's screens in the card's preferred language where the SDK has it. */
    object CardLanguagePreferenceIfAvailable : LocaleConfig()
}

class CollectPaymentIntentConfiguration private constructor() {
    class Builder {
        fun build() = CollectPaymentIntentConfiguration()
    }
}

class ConfirmPaymentIntentConfiguration private constructor() {
    class Builder {
        fun build() = ConfirmPaymentIntentConfiguration()
    }
}

enum class PaymentIntentStatus { REQUIRES_PAYMENT_METHOD, PROCESSING, SUCCEEDED, CANCELED }

/** A payment on the payments server, in minor units of its currency. */
class PaymentIntent internal constructor(val id: String?, val amount: Long, val status: PaymentIntentStatus?)

enum class TerminalErrorCode {
    CANCELED,
    TAP_TO_PAY_UNSUPPORTED_DEVICE,
    TAP_TO_PAY_UNSUPPORTED_ANDROID_VERSION,
    TAP_TO_PAY_INSECURE_ENVIRONMENT,
    TAP_TO_PAY_DEVICE_TAMPERED,
    TAP_TO_PAY_DEBUG_NOT_SUPPORTED,
    LOCATION_SERVICES_DISABLED,
    /** The payments server could not be reached or refused the request. */
    API_ERROR,
}

class TerminalException(val errorCode: TerminalErrorCode, val errorMessage: String, cause: Throwable? = null) :
    Exception(errorMessage, cause)
