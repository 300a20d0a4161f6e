/*
 * A pipeline stage that builds StaticData from the processing data, stores the record and AIP
 * bytes in the shared holder, and passes the authenticator on. It stops early when the data is
 * inconsistent.
 */
package com.s.cg

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import com.s.p.Chain
import com.s.p.Stage
import com.sdk.session.StaticDataHolder

class CardDataStep(
    private val data: ProcessingData,
    private val action: (Authenticator) -> Unit,
    private val holder: StaticDataHolder
) : Stage<Authenticator> {
    override fun handle(chain: Chain<in Authenticator>, value: Authenticator) {
        val staticData = StaticData(data)

        // Records plus a tag list, but no AIP bytes, count as a failure. The action runs, the
        // chain is not continued, and the holder keeps its previous value.
        if (staticData.recordData().isNotEmpty() && staticData.tagList != null && staticData.aipData() == null) {
            action(value)
            return
        }

        holder.value = staticData.recordData() + (staticData.aipData() ?: byteArrayOf())

        chain.proceed(value)
    }

}
