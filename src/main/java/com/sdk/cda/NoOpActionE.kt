/*
 * Handler that ignores its context; each check stage receives it.
 */
package com.sdk.cda

internal val NoOpActionE: (CardAuthContext) -> Unit = {}
