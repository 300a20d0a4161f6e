/*
 * Catalogues the end-to-end tap-to-pay scenarios. Each constant pairs an operation type (payment,
 * save or refund) with the faked payment methods to present, a capture mode and the outcome the
 * run should end in. `presentsCard` is derived from the method list. The companion object splits
 * `entries` into one list per type, keeping declaration order, so a runner can pick the list for
 * the flow it drives and walk it.
 */
package com.stripe.cots.contactless.util

import com.stripe.cots.contactless.util.TtpEndToEndTestOutcome.CardTapTimeout
import com.stripe.cots.contactless.util.TtpEndToEndTestOutcome.CollectionFailure
import com.stripe.cots.contactless.util.TtpEndToEndTestOutcome.CollectionFailure.Type
import com.stripe.cots.contactless.util.TtpEndToEndTestOutcome.Success

/**
 * Defines the test cases that can be executed based on the added faked payment method.
 *
 * - [fakedPaymentMethodList] A single or list of faked payment method(s).
 *
 * - [presentsCard] Whether a card is presented, i.e. the list does not contain [FakedPaymentMethod.NO_CARD].
 *
 * - [autoCapture] Whether the payment is captured automatically. Defaults to true.
 *
 * - [expectedOutcome] The expected outcome after card tap.
 */
enum class TtpEndToEndTestCase(
    val type: TtpEndToEndTestType,
    val fakedPaymentMethodList: List<FakedPaymentMethod>,
    val autoCapture: Boolean = true,
    val expectedOutcome: TtpEndToEndTestOutcome
) {
    // Payment test cases
    VISA_PAYMENT_SUCCESS(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.VISA),
        expectedOutcome = Success(),
    ),
    MASTERCARD_PAYMENT_SUCCESS(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.MASTERCARD),
        expectedOutcome = Success(),
    ),
    /**
     * The invalid-CDA variant of a card that succeeds above. Mastercard expects
     * `CARD_NOT_SUPPORTED`, while the Interac and JCB invalid-CDA cases expect `CARD_DECLINED`.
     */
    MASTERCARD_PAYMENT_FAILURE_INVALID_CDA(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.MASTERCARD_INVALID_CDA),
        expectedOutcome = CollectionFailure(Type.CARD_NOT_SUPPORTED),
    ),
    /**
     * Holds three faked Amex methods in one case. `presentsCard` stays true because `NO_CARD` is
     * absent, whereas the Amex save case lists only the online variant.
     */
    AMEX_PAYMENT_SUCCESS(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.AMEX_ONLINE, FakedPaymentMethod.AMEX_SIGNATURE, FakedPaymentMethod.AMEX_OFFLINE),
        expectedOutcome = Success(),
    ),
    AMEX_PAYMENT_FAILURE_DECLINE(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.AMEX_DECLINE),
        expectedOutcome = CollectionFailure(Type.CARD_DECLINED),
    ),
    DISCOVER_PAYMENT_SUCCESS(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.DISCOVER),
        expectedOutcome = Success(),
    ),
    INTERAC_PAYMENT_SUCCESS(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.INTERAC),
        expectedOutcome = Success(),
    ),
    INTERAC_PAYMENT_FAILURE_INVALID_CDA(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.INTERAC_INVALID_CDA),
        expectedOutcome = CollectionFailure(Type.CARD_DECLINED),
    ),
    /**
     * Groups the domestic eftpos variants (checking, saving and single-branded) under one expected
     * `Success`.
     */
    EFTPOS_PAYMENT_DOMESTIC_SUCCESS(
        TtpEndToEndTestType.PAYMENT,
        listOf(
            FakedPaymentMethod.EFTPOS_COBRANDED_DOMESTIC_CHECKING,
            FakedPaymentMethod.EFTPOS_COBRANDED_DOMESTIC_SAVING,
            FakedPaymentMethod.EFTPOS_SINGLEBRANDED
        ),
        expectedOutcome = Success(),
    ),
    /**
     * The only entry in the enum that sets `autoCapture` to false; every other case keeps the
     * default true. Named arguments let it follow `expectedOutcome` in any order.
     */
    EFTPOS_PAYMENT_INTERNATIONAL_SUCCESS(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.EFTPOS_COBRANDED_INTERNATIONAL_MASTERCARD),
        expectedOutcome = Success(),
        autoCapture = false,
    ),
    // Union Pay card usually requires PIN during collection.
    UNION_PAY_DEBIT_PAYMENT_SUCCESS(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.UNION_PAY_DEBIT),
        expectedOutcome = Success(requiresPinDuringCollection = true),
    ),
    /**
     * Credit and quasi-credit use the default `Success()`, so only the two UnionPay debit cases
     * expect a PIN during collection.
     */
    UNION_PAY_CREDIT_PAYMENT_SUCCESS(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.UNION_PAY_CREDIT),
        expectedOutcome = Success(),
    ),
    UNION_PAY_QUASI_CREDIT_PAYMENT_SUCCESS(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.UNION_PAY_QUASI_CREDIT),
        expectedOutcome = Success(),
    ),
    JCB_PAYMENT_SUCCESS(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.JCB),
        expectedOutcome = Success(),
    ),
    JCB_PAYMENT_FAILURE_INVALID_CDA(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.JCB_INVALID_CDA),
        expectedOutcome = CollectionFailure(Type.CARD_DECLINED),
    ),
    /**
     * Listing `NO_CARD` makes `presentsCard` false. The expected outcome is the `CardTapTimeout`
     * singleton rather than a constructed instance.
     */
    NO_CARD_PAYMENT_FAILURE(
        TtpEndToEndTestType.PAYMENT,
        listOf(FakedPaymentMethod.NO_CARD),
        expectedOutcome = CardTapTimeout,
    ),

    // Save card test cases
    VISA_SAVE_SUCCESS(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.VISA),
        expectedOutcome = Success(),
    ),
    MASTERCARD_SAVE_SUCCESS(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.MASTERCARD),
        expectedOutcome = Success(),
    ),
    MASTERCARD_SAVE_FAILURE_INVALID_CDA(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.MASTERCARD_INVALID_CDA),
        expectedOutcome = CollectionFailure(Type.CARD_NOT_SUPPORTED),
    ),
    AMEX_SAVE_SUCCESS(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.AMEX_ONLINE),
        expectedOutcome = Success(),
    ),
    AMEX_SAVE_FAILURE_DECLINE(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.AMEX_DECLINE),
        expectedOutcome = CollectionFailure(Type.CARD_DECLINED),
    ),
    DISCOVER_SAVE_SUCCESS(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.DISCOVER),
        expectedOutcome = Success(),
    ),
    /**
     * Interac is expected to be rejected for saving as `CARD_NOT_SUPPORTED`, even though Interac
     * payment and refund cases expect `Success`.
     */
    INTERAC_SAVE_FAILURE(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.INTERAC),
        expectedOutcome = CollectionFailure(Type.CARD_NOT_SUPPORTED),
    ),
    /**
     * Save covers only the international cobranded Mastercard eftpos variant, not the domestic
     * ones used in the payment case.
     */
    EFTPOS_SAVE_SUCCESS(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.EFTPOS_COBRANDED_INTERNATIONAL_MASTERCARD),
        expectedOutcome = Success(),
    ),
    // Union Pay card usually requires PIN during collection.
    UNION_PAY_DEBIT_SAVE_SUCCESS(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.UNION_PAY_DEBIT),
        expectedOutcome = Success(requiresPinDuringCollection = true),
    ),
    UNION_PAY_CREDIT_SAVE_SUCCESS(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.UNION_PAY_CREDIT),
        expectedOutcome = Success(),
    ),
    UNION_PAY_QUASI_CREDIT_SAVE_SUCCESS(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.UNION_PAY_QUASI_CREDIT),
        expectedOutcome = Success(),
    ),
    JCB_SAVE_SUCCESS(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.JCB),
        expectedOutcome = Success(),
    ),
    JCB_SAVE_FAILURE_INVALID_CDA(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.JCB_INVALID_CDA),
        expectedOutcome = CollectionFailure(Type.CARD_DECLINED),
    ),
    NO_CARD_SAVE_FAILURE(
        TtpEndToEndTestType.SAVE,
        listOf(FakedPaymentMethod.NO_CARD),
        expectedOutcome = CardTapTimeout,
    ),

    // Refund test cases
    VISA_REFUND_FAILURE(
        TtpEndToEndTestType.REFUND,
        listOf(FakedPaymentMethod.VISA),
        expectedOutcome = CollectionFailure(Type.CARD_NOT_SUPPORTED),
    ),
    /**
     * The only refund case expected to succeed; the Visa refund above expects
     * `CARD_NOT_SUPPORTED`.
     */
    INTERAC_REFUND_SUCCESS(
        TtpEndToEndTestType.REFUND,
        listOf(FakedPaymentMethod.INTERAC),
        expectedOutcome = Success(),
    ),
    INTERAC_REFUND_FAILURE_INVALID_CDA(
        TtpEndToEndTestType.REFUND,
        listOf(FakedPaymentMethod.INTERAC_INVALID_CDA),
        expectedOutcome = CollectionFailure(Type.CARD_DECLINED),
    ),
    NO_CARD_REFUND_FAILURE(
        TtpEndToEndTestType.REFUND,
        listOf(FakedPaymentMethod.NO_CARD),
        expectedOutcome = CardTapTimeout,
    ),
    /**
     * The semicolon closes the constant list and is required before the enum body declares
     * members.
     */
    ;

    /**
     * Recomputed on every read by scanning the list. For example, `listOf(VISA)` gives true and
     * `listOf(NO_CARD)` gives false; an empty list would also give true.
     */
    val presentsCard: Boolean
        get() = !fakedPaymentMethodList.contains(FakedPaymentMethod.NO_CARD)

    companion object {
        // Companion initialisation runs after all enum constants exist, so `entries` is complete
        // here. With the constants above, this holds 16 cases in declaration order.
        val paymentTestCaseList = entries.filter { it.type == TtpEndToEndTestType.PAYMENT }

        // Yields 14 cases, including `NO_CARD_SAVE_FAILURE`.
        val saveTestCaseList = entries.filter { it.type == TtpEndToEndTestType.SAVE }

        // Yields 4 cases: Visa, Interac, invalid-CDA Interac and no card.
        val refundTestCaseList = entries.filter { it.type == TtpEndToEndTestType.REFUND }
    }
}
