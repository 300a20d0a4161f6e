package com.stripe.stripeterminal.external.models

/**
 * Use this class to add tax to a LineItem.
 *
 * @property totalTaxAmount The total amount of tax applied to this LineItem, in the smallest currency unit.
 */
public class LineItemTaxParameters (
    public val totalTaxAmount: Long,
)
