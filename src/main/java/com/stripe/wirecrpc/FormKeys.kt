package com.stripe.wirecrpc

/** The form or query key of field [name] inside [context]: "a[b]" for context "a", [name] alone at the top. */
fun wrapWith(name: String, context: String): String = if (context.isEmpty()) name else "$context[$name]"
