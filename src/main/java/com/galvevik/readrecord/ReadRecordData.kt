/*
 * Holds the AFL TLV, read-record parameters, parsing constants and GPO TLVs; aflTlv and
 * readRecordParameters can be reassigned after construction.
 */
package com.galvevik.readrecord

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.cw.ReadRecordParameter
import com.s.cy.ParsingConstants

data class ReadRecordData(
    var aflTlv: Tlv? = null,
    var readRecordParameters: List<ReadRecordParameter> = emptyList(),
    val parser: ParsingConstants = ParsingConstants(),
    val gpoTlvs: List<Tlv> = emptyList()
)
