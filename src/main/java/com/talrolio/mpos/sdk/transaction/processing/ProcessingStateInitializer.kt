/*
 * Singleton factory function that returns a new default ProcessingState each time it is invoked.
 */
package com.talrolio.mpos.sdk.transaction.processing

import com.sdk.state.ProcessingState

internal object ProcessingStateInitializer : () -> ProcessingState {
    override fun invoke(): ProcessingState = ProcessingState()
}
