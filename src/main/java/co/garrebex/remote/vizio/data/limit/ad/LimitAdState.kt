/*
 * Whether the limit dialog is showing; it starts hidden.
 */
package co.garrebex.remote.vizio.data.limit.ad

data class LimitAdState(val isShowDialogLimit: Boolean = false)
