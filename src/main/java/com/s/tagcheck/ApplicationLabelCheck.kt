/*
 * Lets the check pass only when the secondary TLV has the application label tag and non-null
 * content; a missing TLV, another tag or null content is rejected.
 */
package com.s.tagcheck

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.s.tlvdata.MandatoryCheckData

class ApplicationLabelCheck : DataSink<MandatoryCheckData> {

    override fun process(context: SdkContext<MandatoryCheckData>) {
        val appLabel = context.data.secondaryTlv
        when {
            appLabel != null && appLabel.tag == EmvTag.APPLICATION_LABEL.tag() && appLabel.content != null -> {
                context.proceed()
            }
            else -> {
                context.reject()
            }
        }
    }

}
