package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The host's answer: the extended logging data to send to the card (null: none). */
class ExtendedLoggingDataResponse(val extendedLoggingData: Tlv?)
