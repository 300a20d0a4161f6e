package com.sdk.readdata

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate

/**
 * Both fields are nullable; pdolUpdate is kept private to this class.
 */
data class ReadDataStorageData(
    val supportedContainerIds: SupportedContainerIds?,
    private val pdolUpdate: PdolUpdate?
)
