/*
 * Holds one step's icon resource id and its description text.
 */
package co.garrebex.remote.vizio.ui.screen.miracast.data

class StepMiraModel(icon: Int, description: String) {
    val icon: Int
    val description: String

    init {
        this.icon = icon
        this.description = description
    }
}
