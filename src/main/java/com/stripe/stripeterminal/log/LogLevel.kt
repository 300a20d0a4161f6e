package com.stripe.stripeterminal.log

/** How much the SDK logs; a level lets through itself and every level declared before it. */
enum class LogLevel { NONE, ERROR, WARNING, INFO, VERBOSE }
