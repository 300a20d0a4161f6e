package com.sdk.util

import java.lang.reflect.Modifier

/**
 * Describes an object as ClassName(field=value, ...) from its own fields, byte arrays as hex.
 */
object ToStringFormatter {
    @JvmStatic
    fun format(value: Any): String = value.javaClass.declaredFields
        .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
        .joinToString(", ", value.javaClass.simpleName + "(", ")") { field ->
            field.isAccessible = true
            val fieldValue = field.get(value)
            field.name + "=" + if (fieldValue is ByteArray) BcdUtils.toHexString(fieldValue) else fieldValue.toString()
        }
}
