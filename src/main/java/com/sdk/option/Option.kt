/*
 * Two fixed choices; the sealed class lets a when cover them without an else.
 */
package com.sdk.option

sealed class Option {
    object Primary : Option()
    object Secondary : Option()
}
