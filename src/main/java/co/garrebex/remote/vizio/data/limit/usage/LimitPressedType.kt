/*
 * Two-value enum that tells a cast press from a remote press.
 */
package co.garrebex.remote.vizio.data.limit.usage

enum class LimitPressedType {
    Cast,
    Remote
}
