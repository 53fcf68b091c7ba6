/*
 * Names the four home tabs that TabHomeView matches on for analytics and premium locks.
 */
package co.garrebex.remote.vizio.ui.screen.home.tab

enum class TabType {
    REMOTE,
    CAST,
    CHANNEL,
    SETTING
}
