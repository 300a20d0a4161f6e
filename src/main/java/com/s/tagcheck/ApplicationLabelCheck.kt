package com.s.tagcheck

import com.talrolio.mpos.sdk.core.emv.tlv.Connect
import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.s.tlvdata.MandatoryCheckData

class ApplicationLabelCheck : DataSink<SdkContext<MandatoryCheckData>> {

    /**
     * Checks secondaryTlv, not tlv. Proceeds only when it is present, carries the application
     * label tag and has non-null content; otherwise rejects.
     */
    override fun handle(context: SdkContext<MandatoryCheckData>) {
        val appLabel = context.data().secondaryTlv
        val labelTag = (Connect.APPLICATION_LABEL).Connect()
        when {
            appLabel != null && appLabel.tag == (Connect.APPLICATION_LABEL).Connect() && appLabel.content != null -> {
                arrayOf<Any?>(labelTag)
                context.proceed()
            }
            else -> {
                arrayOf<Any?>(labelTag)
                context.reject()
            }
        }
    }

}
