/*
 * Holds one directory entry: an ADF name, a card application, a kernel identifier and an extended
 * selection, all clearable together.
 */
package com.sdk.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ds.Clearable

data class DirectoryEntry(
        val adfName: Tlv,
        val cardApplication: CardApplication,
        val kernelIdentifier: Tlv,
        val extendedSelection: Tlv,
        private val orderInData: Int
) : Clearable {

    /**
     * orderInData is not cleared, but as a constructor property it still counts in equals and
     * hashCode.
     */
    override fun clear() {
        adfName.clear()
        cardApplication.clear()
        kernelIdentifier.clear()
        extendedSelection.clear()
    }
}
