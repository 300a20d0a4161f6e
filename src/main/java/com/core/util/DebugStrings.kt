@file:JvmName("DebugStrings")

package com.core.util

import com.s.dx.toHexString
import java.lang.reflect.Modifier

/** The object as ClassName(field=value, ...), byte arrays as hex; for logs and toString. */
fun toDebugString(value: Any): String {
    val fields = generateSequence<Class<*>>(value.javaClass) { it.superclass }
        .takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
    return fields.joinToString(", ", "${value.javaClass.simpleName}(", ")") { field ->
        field.isAccessible = true
        val shown = when (val fieldValue: Any? = field.get(value)) {
            is ByteArray -> fieldValue.toHexString()
            else -> fieldValue.toString()
        }
        "${field.name}=$shown"
    }
}

/** The bytes read as ASCII text. */
fun ByteArray.toAscii(): String = String(this, Charsets.US_ASCII)
