/*
 * Names each device family with a lowercase string key, and NONE carries an empty string.
 */
package co.garrebex.fluttv.service

enum class DeviceType(var type: String) {
  NONE(""),
  ROKU("roku"),
  CHROMECAST("chromecast"),
  DLNA("dlna"),
  DIAL("dial"),
  SAMSUNG("samsung"),
  LG("lg"),
  VIZIO("vizio"),
  FIRETV("firetv"),
  SONY("sony"),
  ALL("all"),
}
