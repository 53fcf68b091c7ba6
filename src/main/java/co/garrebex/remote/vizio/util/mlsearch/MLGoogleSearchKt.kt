/*
 * Copies a JSON object's entries into a mutable HashMap so callers can add keys later; any other
 * element, including null, gives null.
 */
@file:JvmName("MLGoogleSearchKt")

package co.garrebex.remote.vizio.util.mlsearch

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

import java.util.HashMap

fun parseJsonElementToHashMap(jsonElement: JsonElement?): HashMap<String, JsonElement>? {
  if (jsonElement !is JsonObject) {
    return null
  }
  val hashMap = HashMap<String, JsonElement>()
  jsonElement.forEach {
    hashMap[it.key] = it.value
  }
  return hashMap
}
