/*
 * Sends a Wire proto message to a content provider and reports success as a Boolean. sendMessage
 * switches to the given coroutine context and turns the message into bytes through a Message
 * method looked up by reflection. It hands those bytes to insertProto with the connection, then
 * notifies observers of the configured URI. The method name comes from decryptString, which runs a
 * 16-round routine over two-char blocks, each step done by a reflectively resolved static method;
 * any failure ends in false.
 */
package com.s.provider

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import com.s.cipher.CipherState
import com.s.reflection.MethodCache
import com.squareup.wire.Message

import java.lang.reflect.Method

import kotlin.coroutines.CoroutineContext
import kotlin.math.sign

import kotlinx.coroutines.withContext

/**
 * ContentProvider를 사용해서 메시지를 전송하는 기능
 *
 * @param connection 메시지 전송시 필요한 Config 정보를 가진 객체
 * @param context Android Framework의 서비스를 사용하기 위한 ContentResolver 값을 추출할수 있는
 *                Context 객체
 * @param coroutineContext Coroutine Scope 정보 객체
 */
class ProtoContentProviderSender<T : Message<T, *>>(
    private val context: Context,
    private val coroutineContext: CoroutineContext,
    private val connection: ProtoContentProviderConnection,
) {

    /**
    ContentProvider를 사용해서 메시지를 전달하고 결과를 반환하는 기능

    @param message proto파일이 컴파일 되어서 만들어지는 클래스중에서 Message형태인 클래스의 객체
    @return 전달 성공시 true를 반환하고 실패시에는 false를 반환
     */
    suspend fun sendMessage(message: T): Boolean {
        // runCatching turns every throwable from the block below, including those rethrown by the
        // catch clauses, into a failed Result, so sendMessage does not throw and reports false
        // instead.
        val result = runCatching {
            withContext(coroutineContext) {
                // Message -> ByteArray
                val data: ByteArray = try {
                    // One-slot array used as an out parameter; decryptString writes the method
                    // name into index 0.
                    val methodName = arrayOfNulls<Any>(1)
                    decryptString(
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 6,
                        "\u1790\uf091\u4eb4\ucb7f\u9933\u717c",
                        methodName
                    )
                    // Calls the named no-argument method on the message and casts its return value
                    // to ByteArray; any other return type throws ClassCastException.
                    Message::class.java.getMethod(methodName[0] as String).invoke(message) as ByteArray
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the invoked method, so rethrowing the
                    // cause surfaces the real exception instead of the wrapper.
                    throw e.cause ?: e
                }
                // ContentProvider를 사용해서 메시지 전달
                insertProto(connection, data)
            }
            // 전달이 정상적으로 완료된 후에 context.contentResolver에 등록되어 있는 ContentObserver중
            // Config 객체와 관련된 ContentObserver들에게 데이터 변경 사항을 전달
            context.contentResolver.notifyChange(connection.config.uri, null)
        }

        // notifyChange runs only when the insert finished without throwing, so true means both
        // steps completed.
        return result.isSuccess
    }

    private companion object {
        private val firstMixKey = '\u8fc2'
        private val firstRoundKey = '\u7531'
        private val secondMixKey = '\uf9a7'
        private val secondRoundKey = '\u41fe'

        // 두 글자씩 블록 단위로 복호화한 문자열을 out[0]에 저장
        private fun decryptString(length: Int, encrypted: String, out: Array<Any?>) {
            // Each pass reads a pair of chars, so encrypted must have an even length or
            // chars[state.index + 1] goes past the end.
            val chars = encrypted.toCharArray()
            val state = CipherState()
            val result = CharArray(chars.size)
            state.index = 0
            val block = CharArray(2)
            while (state.index < chars.size) {
                block[0] = chars[state.index]
                block[1] = chars[state.index + 1]
                // sum starts at 58224 and drops by 40503 per round, giving 17721 after round one
                // and -589824 after all 16, which stays within Int range.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val second = block[1]
                    val first = block[0]
                    val firstMix = (first.code + sum) xor ((first.code shl 4) +
                            (firstMixKey.code.toLong() xor 0xdd6685fdd8921d01uL.toLong()).toInt().toChar().code)
                    val firstShift = first.code ushr 5
                    val firstKey = firstRoundKey
                    val firstValue: Char = try {
                        val args = arrayOf<Any?>(second.code, firstMix, firstShift, firstKey.code)
                        // The method is first looked up by id, and only on a miss is it resolved
                        // from these arguments; it must be a static Method that takes four ints
                        // and returns a Char.
                        val method = MethodCache.find(-1259698005) ?: MethodCache.resolve(
                            64211 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            -16777171 - Color.rgb(0, 0, 0),
                            -338582625,
                            false,
                            "d",
                            arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        )
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The second char is replaced first, and the next half-round mixes with this
                    // new value, so the two updates cannot be swapped.
                    block[1] = firstValue
                    val other = block[0]
                    val secondMix = (firstValue.code + sum) xor ((firstValue.code shl 4) +
                            (secondMixKey.code.toLong() xor 0xdd6685fdd8921d01uL.toLong()).toInt().toChar().code)
                    val secondShift = firstValue.code ushr 5
                    val secondKey = secondRoundKey
                    val secondValue: Char = try {
                        val args = arrayOf<Any?>(other.code, secondMix, secondShift, secondKey.code)
                        val method = MethodCache.find(-1259698005) ?: run {
                            val offset = TextUtils.getOffsetAfter("", 0) + 64211
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            MethodCache.resolve(
                                offset,
                                (1 - elapsedCpuTime.sign).toChar(),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 45,
                                -338582625,
                                false,
                                "d",
                                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = secondValue
                    sum -= 40503
                    round++
                }
                // Each decrypted pair is written back to the positions it was read from, so result
                // keeps the input order.
                result[state.index] = block[0]
                result[state.index + 1] = block[1]
                try {
                    val args = arrayOf<Any?>(state, state)
                    // Nothing else in this loop changes state.index, so the outer loop advances
                    // only through this call, which receives state as both arguments.
                    val method = MethodCache.find(1462488426) ?: run {
                        val touchSlop = 25683 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        MethodCache.resolve(
                            touchSlop,
                            (1 - uptimeMillis.sign).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 43,
                            135325278,
                            false,
                            "b",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // makeMeasureSpec(0, 0) is 0, so sendMessage passes a length of 6, and the whole
            // six-char result becomes the string.
            out[0] = String(result, 0, length)
        }
    }

}
