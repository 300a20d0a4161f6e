/*
 * Card schemes that a TlvBuilder can select, including a CUSTOM option.
 */
package com.s.ex;

public enum Scheme {
    MASTERCARD,

    MAESTRO,

    US_MAESTRO,

    CUSTOM
}
