package ca.dalrerix.agnos.impl.ola.utils.raw_types_interfaces

/** A value that can be given as its characters. */
interface AsChars {
    fun asChars(): CharArray
}
