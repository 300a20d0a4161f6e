/*
 * Sends a select PPSE command with the fixed name, stores the response on the context's
 * SelectionData, and then moves the context to the next step.
 */
package com.s.entrypoint

import com.s.ee.DataSink
import com.s.ee.SdkContext
import com.s.selection.SelectionData

open class SelectPPSEStep : DataSink<Any> {

    private val ppseName = "2PAY.SYS.DDF01"

    override fun process(context: SdkContext<Any>) {

        val data = context.data() as SelectionData

        context.perform(
                {
                    val response = context.commands().selectPpse(ppseName)
                    data.ppseResponse = response
                },
                {
                    context.moveToNext()
                })
    }
}
