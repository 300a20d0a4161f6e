/*
 * Singleton factory function that returns a new default DiscretionaryData on every invocation.
 */
package com.talrolio.mpos.sdk.transaction.processing

import com.sdk.discretionary.DiscretionaryData

internal object DiscretionaryDataInitializer : () -> DiscretionaryData {
    override fun invoke(): DiscretionaryData = DiscretionaryData()
}
