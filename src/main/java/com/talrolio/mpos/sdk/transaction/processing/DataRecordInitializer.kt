/*
 * Singleton factory function that returns a new default DataRecord on every call.
 */
package com.talrolio.mpos.sdk.transaction.processing

import com.sdk.record.DataRecord

internal object DataRecordInitializer : () -> DataRecord {
    override fun invoke(): DataRecord = DataRecord()
}
