/*
 * Bundles two TLV fields of a card application so that one clear call wipes both.
 */
package com.sdk.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Clearable

data class CardApplication(
        val applicationLabel: Tlv,
        val applicationPriority: Tlv
) : Clearable {

    /**
     * Clears both tags, label first, then priority.
     */
    override fun clear() {
        applicationLabel.clear()
        applicationPriority.clear()
    }
}
