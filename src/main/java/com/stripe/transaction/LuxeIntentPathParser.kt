package com.stripe.transaction

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.stripe.stripeterminal.external.models.NextAction

/** Reads values of a next action by intent path, such as next_action.paynow_display_qr_code.image_url_png. */
object LuxeIntentPathParser {
  fun getImageUrlFromIntentPath(nextAction: NextAction, intentPath: String): String? =
    find(nextAction, intentPath)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString

  fun getLongFromIntentPath(nextAction: NextAction, intentPath: String): Long? =
    find(nextAction, intentPath)?.takeIf { it.isJsonPrimitive }?.asString?.toLongOrNull()

  private fun find(nextAction: NextAction, intentPath: String): JsonElement? {
    // The path starts at the intent; the next action holds what lies below next_action.
    var keys = intentPath.split('.')
    if (keys.firstOrNull() == "next_action") keys = keys.drop(1)
    var element: JsonElement? = nextAction.json ?: return null
    for (key in keys) {
      element = (element as? JsonObject)?.get(key) ?: return null
    }
    return element?.takeUnless { it.isJsonNull }
  }
}
