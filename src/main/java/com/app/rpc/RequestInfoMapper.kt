/*
 * Builds a RequestInfo from an RpcRequest and a ClientContext by reading six public fields of the
 * request through reflection. The class name and every field name are produced at run time by one
 * of two private decoders. decryptName runs a 16-round Feistel loop over packed int pairs, and
 * decryptLookupName runs a char-by-char stream driven by a StreamState. Each decoder writes its
 * String into slot 0 of a one-element array, which create then casts. When the device or version
 * field is null, create builds a default instance through a declared constructor whose parameter
 * list ends in DefaultConstructorMarker.
 */
package com.app.rpc

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.s.ej.BlockCipher
import com.app.cipher.StreamState
import com.app.reflect.MethodCache
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb
import com.stripe.proto.net.rpc.base.RpcRequest

import java.lang.reflect.Method

import kotlin.jvm.internal.DefaultConstructorMarker
import kotlin.math.sign

import okio.ByteString

/**
 * Singleton with no mutable state of its own: all four fields are val, and the decoders only read
 * them.
 */
object RequestInfoMapper {

  /**
   * Key words for decryptName. Each element goes through a reflectively resolved Int-to-Int method
   * before it enters the round-key buffer.
   */
  private val keyWords: IntArray? = intArrayOf()

  /**
   * Masks folded into every output char of decryptLookupName. Each is XORed with the same 64-bit
   * constant before use, so only that combination affects the result.
   */
  private val xorLong = 3699686592831276336L
  private val xorInt = -1174682320
  private val xorChar = '\ucdf2'

  /**
   * Reads the request's fields by their decoded names and builds a [RequestInfo].
   * Missing device and version info are replaced by default instances.
   */
  @JvmStatic
  fun create(cc: ClientContext, r: RpcRequest): RequestInfo {
    // One-slot out-parameter: the decoder stores its String at index 0, and the cast below assumes
    // it did.
    val classNameOut = arrayOfNulls<Any>(1)
    // The first argument is how many decoded chars are kept in the resulting String.
    decryptName(40 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), intArrayOf(), classNameOut)
    // This class name is resolved again before each later field read, so all six reads run against
    // the same class.
    val cResolved = classNameOut[0] as String

    // Class.forName throws ClassNotFoundException if the decoded name does not resolve, and
    // nothing in create catches it.
    val cl = Class.forName(cResolved)
    val idName = arrayOfNulls<Any>(1)
    // Arguments, in order: seed string, text to decode, offset added to the third key char, key
    // string, char XORed into the first seed char, and the out array.
    decryptLookupName(
      "", "",
      View.MeasureSpec.getSize(0),
      "\u0000\u0000\u0000\u0000", (42831 - View.getDefaultSize(0, 0)).toChar(),
      idName
    )
    // Field.getLong throws IllegalArgumentException if r is not an instance of the class or if the
    // field cannot widen to long.
    val clId = cl.getField(idName[0] as String).getLong(r)

    val cl1 = Class.forName(cResolved)
    val name1 = arrayOfNulls<Any>(1)
    decryptName(13 - TextUtils.getCapsMode("", 0, 0), intArrayOf(), name1)
    // Object fields are read with get and cast to a nullable String, so a null field reaches
    // RequestInfo as null.
    val clId1 = cl1.getField(name1[0] as String).get(r) as String?

    val cl2 = Class.forName(cResolved)
    val name2 = arrayOfNulls<Any>(1)
    decryptLookupName(
      "", "",
      ViewConfiguration.getGlobalActionKeyTimeout().sign - 1,
      "\u0000\u0000\u0000\u0000", (SystemClock.uptimeMillis().sign + 18380).toChar(),
      name2
    )
    val clId2 = cl2.getField(name2[0] as String).get(r) as String?

    val cl3 = Class.forName(cResolved)
    val name3 = arrayOfNulls<Any>(1)
    decryptName(TextUtils.getOffsetBefore("", 0) + 11, intArrayOf(), name3)
    // The device field is nullable; when it is null, the block below replaces it with a
    // default-constructed instance.
    var clId3 = cl3.getField(name3[0] as String).get(r) as DeviceInfo?
    if (clId3 == null) {
      try {
        // Arguments for Kotlin's synthetic defaults constructor. 2097151 is 0x1FFFFF, the low 21
        // bits set, so all value parameters 0 through 20 take their defaults, and the null values
        // are ignored.
        val args = arrayOfNulls<Any>(23)
        args[21] = 2097151

        val deviceInfoName = arrayOfNulls<Any>(1)
        decryptLookupName(
          "", "",
          ViewConfiguration.getJumpTapTimeout() shr 16,
          "\u0000\u0000\u0000\u0000", (39099 - SystemClock.elapsedRealtimeNanos().sign).toChar(),
          deviceInfoName
        )
        val deviceInfoClass = Class.forName(deviceInfoName[0] as String)

        // These types must match the declared constructor exactly: 21 value parameters, the Int
        // mask at 21 and DefaultConstructorMarker last. Otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        val params = arrayOfNulls<Class<*>>(23)
        val type0 = arrayOfNulls<Any>(1)
        decryptLookupName(
          "", "",
          -1 - TextUtils.lastIndexOf("", '0', 0),
          "\u0000\u0000\u0000\u0000", (17999 - ExpandableListView.getPackedPositionType(0L)).toChar(),
          type0
        )
        // Parameters that are neither String nor a library type get their class from a decoded
        // name.
        params[0] = Class.forName(type0[0] as String)
        params[1] = String::class.java
        val type2 = arrayOfNulls<Any>(1)
        decryptName(42 - android.os.Process.getGidForName(""), intArrayOf(), type2)
        params[2] = Class.forName(type2[0] as String)
        val type3 = arrayOfNulls<Any>(1)
        decryptName(46 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), intArrayOf(), type3)
        params[3] = Class.forName(type3[0] as String)
        params[4] = String::class.java
        params[5] = String::class.java
        params[6] = String::class.java
        params[7] = String::class.java
        val type8 = arrayOfNulls<Any>(1)
        decryptLookupName(
          "", "",
          ViewConfiguration.getEdgeSlop() shr 16,
          "\u0000\u0000\u0000\u0000", (TextUtils.lastIndexOf("", '0', 0, 0) + 26580).toChar(),
          type8
        )
        params[8] = Class.forName(type8[0] as String)
        params[9] = String::class.java
        params[10] = String::class.java
        params[11] = String::class.java
        params[12] = String::class.java
        params[13] = String::class.java
        val type14 = arrayOfNulls<Any>(1)
        decryptLookupName(
          "", "",
          TextUtils.indexOf("", '0', 0) + 1,
          "\u0000\u0000\u0000\u0000", Color.alpha(0).toChar(),
          type14
        )
        params[14] = Class.forName(type14[0] as String)
        params[15] = String::class.java
        params[16] = String::class.java
        val type17 = arrayOfNulls<Any>(1)
        decryptLookupName(
          "", "",
          1 - ViewConfiguration.getZoomControlsTimeout().sign,
          "\u0000\u0000\u0000\u0000", (AndroidCharacter.getMirror('0').code - 48).toChar(),
          type17
        )
        params[17] = Class.forName(type17[0] as String)
        params[18] = String::class.java
        val type19 = arrayOfNulls<Any>(1)
        decryptName(KeyEvent.getModifierMetaStateMask().toByte() + 46, intArrayOf(), type19)
        params[19] = Class.forName(type19[0] as String)
        params[20] = ByteString::class.java
        params[21] = Int::class.java
        params[22] = DefaultConstructorMarker::class.java

        // Constructor failures arrive wrapped in InvocationTargetException, which the catch below
        // unwraps.
        clId3 = deviceInfoClass.getDeclaredConstructor(*params).newInstance(*args) as DeviceInfo
      } catch (e: Throwable) {
        // Rethrows the underlying cause when one exists, so callers see the constructor's own
        // exception rather than the reflection wrapper.
        throw e.cause ?: e
      }
    }

    val cl4 = Class.forName(cResolved)
    val versionName = arrayOfNulls<Any>(1)
    decryptLookupName(
      "", "",
      SystemClock.elapsedRealtime().sign - 1,
      "\u0000\u0000\u0000\u0000", (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
      versionName
    )
    var versionInfo = cl4.getField(versionName[0] as String).get(r) as VersionInfoPb?
    if (versionInfo == null) {
      try {
        // Parameters 2 and 4 are primitive Int and cannot take null. args[2] = 0 fills the Int
        // value parameter, and args[4] = 15 (binary 1111) marks parameters 0 to 3 as defaulted.
        val args = arrayOfNulls<Any>(6)
        args[2] = 0
        args[4] = 15

        val versionClassName = arrayOfNulls<Any>(1)
        decryptLookupName(
          "", "",
          -1889403822 - (ViewConfiguration.getLongPressTimeout() shr 16),
          "\u0000\u0000\u0000\u0000", ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 42763).toChar(),
          versionClassName
        )
        val versionClass = Class.forName(versionClassName[0] as String)

        val params = arrayOfNulls<Class<*>>(6)
        val threadTime = SystemClock.currentThreadTimeMillis()
        // Three-way sign of the thread time measured against -1, not 0. It only shifts the char
        // key passed to the decoder.
        val threadTimeSign = if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1
        val type0 = arrayOfNulls<Any>(1)
        decryptLookupName(
          "", "",
          View.MeasureSpec.makeMeasureSpec(0, 0),
          "\u0000\u0000\u0000\u0000", (672 - threadTimeSign).toChar(),
          type0
        )
        params[0] = Class.forName(type0[0] as String)
        params[1] = String::class.java
        params[2] = Int::class.java
        params[3] = ByteString::class.java
        params[4] = Int::class.java
        params[5] = DefaultConstructorMarker::class.java

        // Same synthetic-constructor path as the device default: six parameters, with the mask at
        // index 4 and the marker last.
        versionInfo = versionClass.getDeclaredConstructor(*params).newInstance(*args) as VersionInfoPb
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
    }

    val cl5 = Class.forName(cResolved)
    val name4 = arrayOfNulls<Any>(1)
    decryptLookupName(
      "", "",
      -1320267359 - android.os.Process.getGidForName(""),
      "\u0000\u0000\u0000\u0000", Color.red(0).toChar(),
      name4
    )
    val clId4 = cl5.getField(name4[0] as String).getLong(r)
    // Values go into RequestInfo by position with the client context last. The device and version
    // arguments are non-null here because the defaults above fill them.
    return RequestInfo(clId, clId1, clId2, clId3, versionInfo, clId4, cc)
  }

  /** Decodes [i] chars from the packed [bytes] with a 16-round block cipher keyed by [keyWords]. */
  private fun decryptName(i: Int, bytes: IntArray, arr: Array<Any?>) {
    // Holds the two 32-bit halves and the block index, which the reflective round and advance
    // calls share.
    val blockCipher = BlockCipher()
    var vlArr = CharArray(4)
    // Each input int packs two 16-bit chars, so the output holds twice as many chars as the input
    // has ints.
    val result = CharArray(bytes.size * 2)

    // Each key word is mapped through a reflectively resolved static Int-to-Int method before use.
    var keys = keyWords
    if (keys != null) {
      val keyCount = keys.size
      val decoded = IntArray(keyCount)
      for (k in 0 until keyCount) {
        val key = keys[k]
        val value: Int
        try {
          var method: Any? = MethodCache.lookup(1360797313)
          if (method == null) {
            method = MethodCache.resolve(
              TextUtils.getOffsetBefore("", 0) + 77443,
              (9125 - TextUtils.indexOf("", "")).toChar(),
              24 - (ViewConfiguration.getLongPressTimeout() shr 16), 237450677, false, "",
              arrayOf<Class<*>>(Int::class.java)
            )
          }
          // Invoked with a null receiver, so the resolved method must be static; its boxed result
          // is cast to Int.
          value = (method as Method).invoke(null, key) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        decoded[k] = value
      }
      keys = decoded
    }
    // Only the size of this first transformed array is used.
    val length = keys!!.size
    val buffer = IntArray(length)

    // The same transformation runs a second time, and this result is what gets copied into the
    // round-key buffer.
    var keyCopy = keyWords
    if (keyCopy != null) {
      val keyCount = keyCopy.size
      val decoded = IntArray(keyCount)
      for (k in 0 until keyCount) {
        val key = keyCopy[k]
        val value: Int
        try {
          var method: Any? = MethodCache.lookup(1360797313)
          if (method == null) {
            method = MethodCache.resolve(
              77443 - ExpandableListView.getPackedPositionForGroup(0).sign,
              (9126 - SystemClock.uptimeMillis().sign).toChar(),
              24 - KeyEvent.getDeadChar(0, 0), 237450677, false, "",
              arrayOf<Class<*>>(Int::class.java)
            )
          }
          value = (method as Method).invoke(null, key) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        decoded[k] = value
      }
      keyCopy = decoded
    }
    // Round keys: slots 0 to 15 feed the 16 rounds and slots 16 and 17 the final XORs, so the
    // buffer needs at least 18 entries.
    System.arraycopy(keyCopy, 0, buffer, 0, length)

    blockCipher.index = 0
    // Each step consumes the ints at index and index+1 as one 64-bit block.
    while (blockCipher.index < bytes.size) {
      // toChar keeps the low 16 bits, so shr 16 yields the top half even when the int is negative.
      vlArr[0] = (bytes[blockCipher.index] shr 16).toChar()
      vlArr[1] = (0xFFFF and bytes[blockCipher.index]).toChar()
      vlArr[2] = (bytes[1 + blockCipher.index] shr 16).toChar()
      vlArr[3] = (0xFFFF and bytes[1 + blockCipher.index]).toChar()
      blockCipher.left = vlArr[0].toInt() shl 16 or vlArr[1].toInt()
      blockCipher.right = vlArr[2].toInt() shl 16 or vlArr[3].toInt()
      // expandKey is applied to the schedule both before and after each block's rounds.
      BlockCipher.expandKey(buffer)
      // Each round XORs the left half with round key buffer[round] and passes it through feistel.
      // A reflective combine call then produces the new right half while the old right half moves
      // left.
      for (round in 0 until 16) {
        blockCipher.left = blockCipher.left xor buffer[round]
        val mixed = BlockCipher.feistel(blockCipher.left)
        val roundResult: Int
        try {
          var method: Any? = MethodCache.lookup(-299376304)
          if (method == null) {
            method = MethodCache.resolve(
              31298 - TextUtils.indexOf("", '0'),
              ((KeyEvent.getMaxKeyCode() shr 16) + 46540).toChar(),
              33 - TextUtils.lastIndexOf("", '0'), -1323513244, false, "",
              arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
            )
          }
          roundResult = (method as Method).invoke(null, blockCipher, mixed, blockCipher, blockCipher) as Int
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        blockCipher.left = blockCipher.right
        blockCipher.right = roundResult
      }
      // Undoes the swap left by the final round before the two output XORs, in the usual Feistel
      // finish.
      val swap = blockCipher.left
      blockCipher.left = blockCipher.right
      blockCipher.right = swap
      blockCipher.right = blockCipher.right xor buffer[16]
      blockCipher.left = blockCipher.left xor buffer[17]
      // ushr gives the unsigned high half, which matches how the halves were built from chars.
      vlArr[0] = (blockCipher.left ushr 16).toChar()
      vlArr[1]  = (65535 and blockCipher.left).toChar()
      vlArr[2] = (blockCipher.right ushr 16).toChar()
      vlArr[3] = (65535 and blockCipher.right).toChar()
      BlockCipher.expandKey(buffer)
      // The block's four chars go to 2*index to 2*index+3, so the output stays contiguous only if
      // each advance moves index by two ints.
      result[2 * blockCipher.index] = vlArr[0]
      result[1 + 2 * blockCipher.index] = vlArr[1]
      result[2 + 2 * blockCipher.index] = vlArr[2]
      result[3 + 2 * blockCipher.index] = vlArr[3]
      // Advances the cipher to the next block
      try {
        var method: Any? = MethodCache.lookup(-1176810974)
        if (method == null) {
          method = MethodCache.resolve(
            28988 - ExpandableListView.getPackedPositionGroup(0L),
            (13205 - View.MeasureSpec.getMode(0)).toChar(),
            View.resolveSizeAndState(0, 0, 0) + 32, -421502698, false, "",
            arrayOf<Class<*>>(Any::class.java, Any::class.java)
          )
        }
        (method as Method).invoke(null, blockCipher, blockCipher)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
    }
    // Only the first i chars become the String. String(char[], offset, count) throws if i exceeds
    // the buffer length.
    String(result, 0, i).let {
      arr[0] = it
    }
  }

  /** Decodes the chars of [s] with a key stream seeded from [str], [s1], [a] and [b]. */
  private fun decryptLookupName(str: String, s: String, a: Int, s1: String, b: Char, arr: Array<Any?>) {
    // Works on copies of the seed and key strings, so the caller's arrays and strings are never
    // changed.
    val s1Arr = s1.toCharArray()
    val sArr = s.toCharArray()
    val defV = str.toCharArray()
    val ctx = StreamState()
    val buffA = CharArray(defV.size)
    val buffB = CharArray(s1Arr.size)
    System.arraycopy(defV, 0, buffA, 0, defV.size)
    System.arraycopy(s1Arr, 0, buffB, 0, s1Arr.size)
    // Seeds the stream: b is XORed into the first seed char and a is added to the third key char.
    // This requires str to have at least one char and s1 at least three.
    buffA[0] = (buffA[0].code xor b.code).toChar()
    buffB[2] = (buffB[2] + a)
    val buffer = CharArray(sArr.size)
    // token is both the loop index and the stream position that the reflective calls read from
    // ctx.
    ctx.token = 0
    while (ctx.token < sArr.size) {
      val first: Int
      val second: Int
      try {
        var method: Any? = MethodCache.lookup(-1031746269)
        if (method == null) {
          val complexToFloat = TypedValue.complexToFloat(0)
          method = MethodCache.resolve(
            78895 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
            (TextUtils.lastIndexOf("", '0') + 50423).toChar(),
            SystemClock.uptimeMillis().sign + 25, -1648630249, false, "",
            arrayOf<Class<*>>(Any::class.java)
          )
        }
        // Two reflective calls on the state return first and second, which index into the key and
        // seed arrays below.
        first = (method as Method).invoke(null, ctx) as Int
        var method1: Any? = MethodCache.lookup(-1374760193)
        if (method1 == null) {
          method1 = MethodCache.resolve(
            KeyEvent.normalizeMetaState(0) + 41078,
            (KeyEvent.keyCodeFromString("") + 51188).toChar(),
            ExpandableListView.getPackedPositionForGroup(0).sign + 29, -248120885, false, "",
            arrayOf<Class<*>>(Any::class.java)
          )
        }
        second = (method1 as Method).invoke(null, ctx) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }

      // Uses the seed char at token mod 4, scaled by 32718. For example, token 5 reads buffA[1],
      // so the seed needs at least four chars.
      val scaled = buffA[ctx.token % 4].code * 32718
      val keyChar = buffB[first]
      try {
        var method: Any? = MethodCache.lookup(-1777459436)
        if (method == null) {
          method = MethodCache.resolve(
            ImageFormat.getBitsPerPixel(0) + 85572,
            (27843 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
            ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 17, -919260128, false, "",
            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
          )
        }
        (method as Method).invoke(null, ctx, scaled, keyChar.code)
      } catch (e: Throwable) {
        throw e.cause ?: e
      }

      val scaled2 = buffA[second].code * 32718
      // Reads the same key slot as keyChar, but after the state update above.
      val keyChar2 = buffB[first]
      val mixedChar: Char
      try {
        var method: Any? = MethodCache.lookup(-1094951730)
        if (method == null) {
          val complexToFloat = TypedValue.complexToFloat(0)
          method = MethodCache.resolve(
            Color.rgb(0, 0, 0) + 16863784,
            ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 48975).toChar(),
            View.combineMeasuredStates(0, 0) + 25, -511215622, false, "",
            arrayOf<Class<*>>(Int::class.java, Int::class.java)
          )
        }
        mixedChar = (method as Method).invoke(null, scaled2, keyChar2.code) as Char
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      // Writes back the mixed key char and the state's current char, so later positions see the
      // updated arrays.
      buffB[second] = mixedChar
      buffA[second] = ctx.current

      val token = ctx.token
      val sourceChar = sArr[ctx.token]
      // The output char is the updated seed char XOR the source char XOR the three masks. Each
      // mask is narrowed after its 64-bit XOR (xorInt to Int, xorChar to Int and then Char), and
      // the final toInt().toChar() keeps the low 16 bits.
      buffer[token] = ((buffA[second].code xor sourceChar.code).toLong()
          xor (xorLong xor 0x3357ed5ab9fbc530L)
          xor (xorInt.toLong() xor 0x3357ed5ab9fbc530L).toInt().toLong()
          xor (xorChar.code.toLong() xor 0x3357ed5ab9fbc530L).toInt().toChar().code.toLong()).toInt().toChar()
      ctx.token++
    }
    // The result always has exactly as many chars as s.
    arr[0] = String(buffer)
  }
}
