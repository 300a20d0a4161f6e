/*
 * Combination pairs a nullable kernel id with a nullable AID, and equality and hashing use both
 * fields. The companion builds one shared defaultInstance with a fixed AID. Its kernel id is
 * produced during class initialization by decodeLabel, a 16-round block transform over pairs of
 * ints. That transform's key words, round function and index step are methods resolved through
 * MethodRegistry and called reflectively. keyWords and defaultKernelId are declared above
 * defaultInstance, so they are ready before it is built.
 */
package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.s.ej.BlockCipher
import com.support.reflect.MethodRegistry
import java.lang.reflect.Method
import kotlin.math.sign

class Combination(@JvmField val kernelId: String?, @JvmField val aid: String?) {

    companion object {
        private const val DEFAULT_AID = "A0000001523010"

        // Key words for the label cipher
        private val keyWords = IntArray(18)

        /**
         * Keeps signOf(AudioTrack.getMinVolume()) + 2 characters from the single four-character
         * block that the two ints decode to, and interns the result.
         */
        private val defaultKernelId = decodeLabel(
            signOf(AudioTrack.getMinVolume()) + 2,
            intArrayOf(1286791480, 368128277)
        ).intern()

        val defaultInstance = Combination(defaultKernelId, DEFAULT_AID)

        /**
         * Returns 1, 0 or -1; a NaN input fails both comparisons and yields -1.
         */
        private fun signOf(value: Float): Int {
            return if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1
        }

        /**
         * Decodes [data] block by block with the key from [keyWords] and keeps the first [length] chars
         */
        private fun decodeLabel(length: Int, data: IntArray): String {
            val state = BlockCipher()
            val block = CharArray(4)
            val output = CharArray(data.size * 2)
            // Each call works on a fresh key derived from keyWords, so the in-place permuteKey
            // calls never change keyWords itself.
            val key = IntArray(keyWords.size)
            for (i in keyWords.indices) {
                key[i] = unmaskKeyWord(keyWords[i])
            }
            state.index = 0
            // The loop relies on advance to move state.index. Each pass reads data[index] and
            // data[index + 1] and writes output[index*2 .. index*2+3], so blocks fill the output
            // without overlap only if each advance steps the index by 2.
            while (state.index < data.size) {
                // Each int is split into high and low 16-bit chars and then rejoined, so left and
                // right start as the two input ints.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockCipher.permuteKey(key)
                // Each round XORs the left half with that round's key, feeds the mixed left half
                // to applyRound, and shifts the halves: the old right half becomes left and the
                // applyRound result becomes right.
                for (round in 0 until 16) {
                    state.left = state.left xor key[round]
                    val next = applyRound(state, BlockCipher.mix(state.left))
                    state.left = state.right
                    state.right = next
                }
                // Undoes the last round's swap before the final two key words are applied.
                val swapped = state.left
                state.left = state.right
                state.right = swapped
                state.right = state.right xor key[16]
                state.left = state.left xor key[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                // The key is permuted before and after every block, so each block is processed
                // with a different key state.
                BlockCipher.permuteKey(key)
                output[state.index * 2] = block[0]
                output[state.index * 2 + 1] = block[1]
                output[state.index * 2 + 2] = block[2]
                output[state.index * 2 + 3] = block[3]
                advance(state)
            }
            // String throws if length exceeds data.size * 2.
            return String(output, 0, length)
        }

        /**
         * Resolves the method by its registry id, or loads it with arguments computed from
         * platform calls, then calls it statically with one int.
         */
        private fun unmaskKeyWord(word: Int): Int {
            try {
                val method = MethodRegistry.find(1360797313)
                    ?: MethodRegistry.load(
                        TextUtils.indexOf("", '0', 0) + 77444,
                        (9125 - (Process.myPid() shr 22)).toChar(),
                        24 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        237450677,
                        false,
                        "B",
                        arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
                    )
                return (method as Method).invoke(null, word) as Int
            } catch (e: Throwable) {
                // Rethrows the cause of a reflective InvocationTargetException. A failure here
                // happens during the static initialization of Combination, so it surfaces as an
                // initialization error of the class.
                throw e.cause ?: e
            }
        }

        /**
         * Calls the resolved method with the state three times and the mixed value, and uses its
         * int result as the new right half.
         */
        private fun applyRound(state: BlockCipher, mixed: Int): Int {
            try {
                val method = MethodRegistry.find(-299376304)
                    ?: MethodRegistry.load(
                        31300 - SystemClock.elapsedRealtime().sign,
                        (46540 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                        34 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        -1323513244,
                        false,
                        "D",
                        arrayOf<Class<*>>(
                            Any::class.java,
                            Int::class.javaPrimitiveType!!,
                            Any::class.java,
                            Any::class.java
                        )
                    )
                return (method as Method).invoke(null, state, mixed, state, state) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Resolves and calls the two-argument method with the state for its side effect on
         * state.index; nothing is returned.
         */
        private fun advance(state: BlockCipher) {
            try {
                val method = MethodRegistry.find(-1176810974)
                    ?: MethodRegistry.load(
                        28988 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)) + 13205).toChar(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 32,
                        -421502698,
                        false,
                        "C",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    override fun toString(): String {
        return "Combination(kernelID=$kernelId, aid=$aid)"
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, which is consistent with the null-tolerant == used in equals.
        return (kernelId?.hashCode() ?: 0) * 31 + (aid?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Combination) return false

        return kernelId == other.kernelId && aid == other.aid
    }
}
