package com.s.dh

import com.s.ee.SdkContext
import com.sdk.datastorage.DataStorageStage
import com.sdk.readdata.ReadDataStorageData

/**
 * A stage of the data storage read: its body is execute; a failure turns data storage off and
 * abandons the flow.
 */
interface Flow : DataStorageStage<ReadDataStorageData> {
    fun execute(context: SdkContext<ReadDataStorageData>)

    override fun process(context: SdkContext<ReadDataStorageData>) = execute(context)

    fun handleFailure(context: SdkContext<ReadDataStorageData>) = DataStorageStage.DefaultImpls.handleResponse(context)
}
