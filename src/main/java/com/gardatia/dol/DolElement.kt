package com.gardatia.dol

/** What a data object list asks for: a tag and the length of its value (preset: given in advance). */
class DolElement @JvmOverloads constructor(val tag: String, val length: Int, val isPreset: Boolean = false)
