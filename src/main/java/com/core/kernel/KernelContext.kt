/*
 * Groups the four optional inputs of a kernel run into one value. All four may be null, and its
 * text form comes from toDebugString.
 */
package com.core.kernel

import com.core.kernelconfig.KernelConfiguration
import com.core.kernelsettings.KernelSettings
import com.core.util.toDebugString
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers

internal data class KernelContext (
        val qualifiers: TerminalTransactionQualifiers?,
        val kernelParameters: KernelParameters?,
        val kernelConfiguration: KernelConfiguration?,
        val settings: KernelSettings?
) {
    override fun toString(): String = toDebugString(this)
}
