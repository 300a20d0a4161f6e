package com.gardatia.fill

/** How DolValueStep fills a value: the size of a value that holds nothing, and the pad byte of cn values. */
internal class PaddingSettings(val emptySize: Int = 0, val padByte: Int = 0xFF)
