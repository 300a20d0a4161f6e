/*
 * Selects the first card application candidate that answers successfully. Inside context.perform
 * it walks the candidate list with a stored iterator and records the current candidate. On success
 * it saves the response and the selected application and moves on. When no candidate is left it
 * reports CANDIDATES_EXHAUSTED.
 */
package com.s.entrypoint

import com.s.ee.DataSink
import com.s.flow.Outcome
import com.s.ee.SdkContext

class SelectApplicationStep : DataSink<Any> {

    override fun process(context: SdkContext<Any>) {

        context.perform({

            // Tries the remaining candidates until one is selected successfully
            while (true) {

                val candidateList = context.processingData().candidateList
                // The iterator lives on candidateList and is created only once, so a later run
                // resumes after the last candidate tried.
                if (candidateList.iterator == null) {
                    candidateList.iterator = candidateList.candidates.listIterator()
                }
                val iterator = candidateList.iterator
                candidateList.current =
                        if (iterator != null && iterator.hasNext()) iterator.next() else null
                val candidate = candidateList.current

                if (candidate == null) {

                    context.reportOutcome(Outcome.CANDIDATES_EXHAUSTED)

                } else {

                    val selectApplicationResult =
                            context.commands().selectApplication(candidate.aid())

                    // A failed selection is not reported; the loop goes on to the next candidate.
                    if (!selectApplicationResult.isSuccessful()) {
                        continue
                    }

                    context.processingData().selectApplicationResponse =
                            selectApplicationResult.value
                    context.processingData().entryPoint.selectedApplication = candidate
                    context.moveToNext()
                }
                break
            }
        })
    }
}
