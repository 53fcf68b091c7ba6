/*
 * Which feature a cast-tab tile opens; FunctionData.type holds one.
 */
package co.garrebex.remote.vizio.data.cast

enum class CastType { IMAGE, VIDEO, ONLINE_IMAGE, MUSIC, IPTV, BROWSER, SCREEN_MIRRORING, SIGNATURE }
