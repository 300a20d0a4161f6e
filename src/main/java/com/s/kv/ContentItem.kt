/*
 * Defines the formatted strings shown when choosing an option: a fixed header, an amount line and
 * a per-option line.
 */
package com.s.kv

import com.s.kp.FormattedString
import com.stripe.cots.R

internal class ContentItem {
    data object Header : FormattedString(R.string.message_choose_an_option)

    data class DescriptionHeader(val amount: String) : FormattedString(R.string.card_amount, amount) {
        /**
         * Prints as CardAmount, not as DescriptionHeader.
         */
        override fun toString(): String {
            return "CardAmount(amount=$amount)"
        }
    }

    data class SelectionOption(val selection: String) : FormattedString(R.string.selection_option, selection)
}
