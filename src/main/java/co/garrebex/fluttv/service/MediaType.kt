/*
 * Tags each media kind with the lowercase string key it carries.
 */
package co.garrebex.fluttv.service

enum class MediaType(var type: String) {
  AUDIO("audio"),
  PHOTO("photo"),
  VIDEO("video"),
}
