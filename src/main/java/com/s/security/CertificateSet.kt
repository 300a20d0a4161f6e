/*
 * Wraps a set of X509 certificates as a value object: equals and hashCode delegate to the wrapped
 * set, and toString puts a text label produced by decryptString in front of the set's own text.
 * decryptString builds the label by decoding the input two characters at a time against a table
 * whose characters come from keyChars and whose row length comes from keySeed. The helper methods
 * it needs are fetched through MethodCache by numeric id and loaded on a cache miss. The
 * companion's counters are shared by every instance, rewritten on each call and never locked.
 */
package com.s.security

import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.s.cipher.CipherState
import com.s.reflection.MethodCache

import java.lang.reflect.Method
import java.security.cert.X509Certificate

/**
 * Holds only the given set; the class keeps no copy and adds no state of its own.
 */
class CertificateSet(private val certificateSet: Set<X509Certificate>) {
    private companion object {
        /**
         * These four counters are kept in the range 0 to 127 by taking them modulo 128; several
         * branches below test their parity.
         */
        private var stateA: Int = 0
        private var stateB: Int = 1
        private var callState: Int = 0
        private var callStep: Int = 1
        /**
         * Source characters for the cipher table. Each one is passed through a MethodCache helper
         * before use; when this is null, that mapping is skipped and any pair that needs a table
         * lookup then fails on alphabet!!.
         */
        private var keyChars: CharArray? = charArrayOf()
        /**
         * Passed through the same int-to-char helper as the alphabet, and the resulting char code
         * becomes the table width.
         */
        private var keySeed: Char = '\uc239'

        // Pair-wise table cipher; the decoded text is written to out[0]
        private fun decryptString(length: Int, shift: Byte, encoded: String?, out: Array<Any?>) {
            // A null input leaves this null, so an odd length or any full pair then throws at
            // encodedChars!!.
            val encodedChars: CharArray?
            if (encoded != null) {
                encodedChars = encoded.toCharArray()
                val step = stateB + 83
                stateA = step % 128
            } else {
                encodedChars = null
            }
            // Shared scratch state for the pair loop: the current index, the two characters, and
            // their rows and columns, which the reflective helpers read and write.
            val state = CipherState()
            var alphabet = keyChars
            if (alphabet != null) {
                val step = stateB + 71
                stateA = step % 128
                val mapped = CharArray(alphabet.size)
                // an odd counter leaves the first slot unmapped
                var index = if (step % 2 != 0) 1 else 0
                while (index < alphabet.size) {
                    val mappedChar = try {
                        // Cached lookup by id; on a miss the helper is loaded with the parameter
                        // list given here, a single int, and its result is cast to Char.
                        var method = MethodCache.find(-226335681)
                        if (method == null) {
                            method = MethodCache.load(
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 40622,
                                (TextUtils.getOffsetAfter("", 0) + 54549).toChar(),
                                36 - TextUtils.getCapsMode("", 0, 0),
                                -1380364533,
                                false,
                                "",
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                        }
                        (method as Method).invoke(null, alphabet[index].code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps the helper's exception in InvocationTargetException,
                        // so the cause is rethrown to surface the original error.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                    index++
                }
                alphabet = mapped
            }
            // width of the cipher table
            val width = try {
                // Uses the same helper as the alphabet mapping, applied to keySeed; positions in
                // the table are found as row * width + column.
                val method = MethodCache.find(-226335681) ?: MethodCache.load(
                    ExpandableListView.getPackedPositionType(0L) + 40622,
                    (View.resolveSizeAndState(0, 0, 0) + 54549).toChar(),
                    TextUtils.indexOf("", "") + 36,
                    -1380364533,
                    false,
                    "",
                    arrayOf<Class<*>>(Integer.TYPE)
                )
                (method as Method).invoke(null, keySeed.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The output always has exactly length characters, whatever the size of the input.
            val result = CharArray(length)
            val pairLength: Int
            // With an odd length, the last character is decoded on its own by subtracting shift,
            // and only the even prefix goes through pairs; for example, length 5 gives pairLength
            // 4 and result[4] = encoded[4] - shift.
            if (length % 2 != 0) {
                val step = stateA + 123
                stateB = step % 128
                pairLength = length - 1
                result[pairLength] = (encodedChars!![pairLength].code - shift).toChar()
            } else {
                pairLength = length
            }
            // A length of 0 or 1 skips the table entirely.
            if (pairLength > 1) {
                state.index = 0
                while (state.index < pairLength) {
                    state.first = encodedChars!![state.index]
                    state.second = encodedChars[state.index + 1]
                    if (state.first == state.second) {
                        val step = stateA + 59
                        stateB = step % 128
                        if (step % 2 == 0) {
                            result[state.index] = (state.first.code ushr shift.toInt()).toChar()
                            result[state.index shr 1] = (state.second.code - shift).toChar()
                        } else {
                            // Identical characters in a pair skip the table, and each one is moved
                            // down by shift; for example, code 0x41 with shift 3 becomes 0x3E.
                            result[state.index] = (state.first.code - shift).toChar()
                            result[state.index + 1] = (state.second.code - shift).toChar()
                        }
                    } else {
                        // The helper takes the shared state and the width and returns an int that
                        // is compared with state.secondColumn; the branches below then read rows
                        // and columns from state.
                        val firstColumn = try {
                            val args = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code, state,
                                state, width.code, state, state, width.code, state
                            )
                            var method = MethodCache.find(997213992)
                            if (method == null) {
                                val first = 68967 - ImageFormat.getBitsPerPixel(0)
                                val uptimeMillis = SystemClock.uptimeMillis()
                                method = MethodCache.load(
                                    first,
                                    (1 - uptimeMillis.compareTo(0L)).toChar(),
                                    23 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                    1682664476,
                                    false,
                                    "",
                                    arrayOf<Class<*>>(
                                        Any::class.java, Any::class.java, Integer.TYPE, Any::class.java,
                                        Any::class.java, Integer.TYPE, Any::class.java, Any::class.java,
                                        Integer.TYPE, Any::class.java, Any::class.java, Integer.TYPE,
                                        Any::class.java
                                    )
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Same-column pair: the first position comes from a second reflective
                        // helper, and the second position is computed directly.
                        if (firstColumn == state.secondColumn) {
                            val firstIndex = try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var method = MethodCache.find(-1031059301)
                                if (method == null) {
                                    val first = TextUtils.indexOf("", "") + 72787
                                    val uptimeMillis = SystemClock.uptimeMillis()
                                    method = MethodCache.load(
                                        first,
                                        (uptimeMillis.compareTo(0L) - 1).toChar(),
                                        18 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                        -1649384529,
                                        false,
                                        "",
                                        arrayOf<Class<*>>(
                                            Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE,
                                            Any::class.java, Any::class.java, Integer.TYPE, Integer.TYPE,
                                            Any::class.java, Integer.TYPE, Any::class.java
                                        )
                                    )
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Example: with secondRow 2, width 5 and secondColumn 3, the position
                            // is 2*5+3 = 13.
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = alphabet!![firstIndex]
                            result[state.index + 1] = alphabet!![secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // Same-row pair: each column moves one step left and wraps around.
                            // Adding width-1 instead of subtracting 1 keeps the value
                            // non-negative; with width 5, column 0 becomes (0+4)%5 = 4.
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = alphabet!![firstIndex]
                            result[state.index + 1] = alphabet!![secondIndex]
                        } else {
                            // Pair in different rows and columns: each character keeps its own row
                            // and takes the other's column. With width 5, (1,0) and (3,4) give
                            // positions 1*5+4 = 9 and 3*5+0 = 15.
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            result[state.index] = alphabet!![firstIndex]
                            result[state.index + 1] = alphabet!![secondIndex]
                        }
                    }
                    // Steps over both characters of the pair just handled.
                    state.index += 2
                }
            }
            // The XOR pass runs after pairing and covers every output slot, including the odd tail
            // character.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            val decoded = String(result)
            val step = stateA + 99
            stateB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            // The result is returned through the caller's one-slot array, because the function
            // itself returns nothing.
            out[0] = decoded
        }
    }

    /**
     * Returns the exact reference passed to the constructor, not a copy.
     */
    fun getCertificates(): Set<X509Certificate> {
        val step = callStep
        callState = (step + 85) % 128
        val certificates = certificateSet
        callState = (step + 59) % 128
        return certificates
    }

    override fun toString(): String {
        val length = (ViewConfiguration.getScrollBarSize() shr 8) + 23
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        // compareTo returns -1, 0 or 1, so shift is 92, 93 or 94; a positive CPU time gives 94.
        val shift = (elapsedCpuTime.compareTo(0L) + 93).toByte()
        val out = arrayOfNulls<Any>(1)
        decryptString(length, shift, "", out)
        // The decoded label is interned and then joined with the set's own toString output.
        val text = (out[0] as String).intern() + certificateSet + ""
        val step = callStep + 83
        callState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    /**
     * Uses the set's hash, so it stays consistent with the set comparison in equals.
     */
    override fun hashCode(): Int {
        val step = callStep + 25
        callState = step % 128
        val hashCode = certificateSet.hashCode()
        val next = callState + 3
        callStep = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val step = callStep + 65
            callState = step % 128
            return step % 2 == 0
        }
        if (other !is CertificateSet) {
            val step = callState + 125
            callStep = step % 128
            val next = callStep + 107
            callState = next % 128
            if (next % 2 != 0) {
                59 / 0
            }
            return false
        }
        // Set.equals compares elements regardless of order or implementation, so two wrappers
        // holding the same certificates in different set types are still equal.
        if (certificateSet != other.certificateSet) {
            val step = callStep + 23
            callState = step % 128
            return false
        }
        return true
    }
}
