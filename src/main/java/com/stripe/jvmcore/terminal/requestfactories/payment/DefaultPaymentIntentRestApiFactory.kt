/*
 * Converts terminal SDK models into the generated proto types used by a create-PaymentIntent REST
 * request. Line item parameters become amount-detail line items, and AADE data becomes the
 * card-present AADE block. Optional nested parameter groups map to null when absent, not to empty
 * objects.
 */
package com.stripe.jvmcore.terminal.requestfactories.payment

import com.stripe.proto.api.rest.CreatePaymentIntentRequest
import com.stripe.proto.api.rest.PaymentMethodOptions
import com.stripe.proto.model.rest.LineItemPaymentMethodOptions
import com.stripe.proto.model.rest.LineItemTax
import com.stripe.stripeterminal.external.models.AadeData
import com.stripe.stripeterminal.external.models.LineItemParameters

/**
 * Scalar fields are copied as-is; tax and payment-method options are built only when their
 * parameter groups are non-null.
 */
private fun LineItemParameters.toProto(): CreatePaymentIntentRequest.AmountDetails.LineItem =
    CreatePaymentIntentRequest.AmountDetails.LineItem(
        productName = productName,
        unitCost = unitCost,
        quantity = quantity,
        productCode = productCode,
        unitOfMeasure = unitOfMeasure,
        discountAmount = discountAmount,
        tax = taxParameters?.let {
            LineItemTax(
                totalTaxAmount = it.totalTaxAmount
            )
        },
        options = paymentMethodOptionsParameters?.let {
            // An options object is created whenever the options parameters exist, even if both
            // card and card_present inside it end up null.
            LineItemPaymentMethodOptions(
                card = it.cardParameters?.let { cardParams ->
                    LineItemPaymentMethodOptions.Card(
                        commodity_code = cardParams.commodityCode
                    )
                },
                card_present = it.cardPresentParameters?.let { cardPresentParams ->
                    LineItemPaymentMethodOptions.CardPresent(
                        commodity_code = cardPresentParams.commodityCode
                    )
                }
            )
        }
    )

private fun AadeData.toProto(): PaymentMethodOptions.CardPresent.AadeData =
    PaymentMethodOptions.CardPresent.AadeData(
        mark = mark,
        markData = markData,
        providerId = providerId,
        mode = when (mode) {
            // Enum values are written as lowercase snake_case strings; because the when is used as
            // an expression, it must stay exhaustive as values are added.
            AadeData.Mode.Standard -> "standard"
            AadeData.Mode.Autonomous -> "autonomous"
        },
        unboundPos = unboundPos?.let {
            // A null unboundPos stays null instead of mapping to a string.
            when (it) {
                AadeData.UnboundPosReason.InterconnectionLoss -> "interconnection_loss"
                AadeData.UnboundPosReason.ReplacementCashSystem ->
                    "replacement_cash_system"
                AadeData.UnboundPosReason.Lock -> "lock"
            }
        }
    )
