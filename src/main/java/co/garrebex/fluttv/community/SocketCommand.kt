package co.garrebex.fluttv.community

/**
 * A key sent over a TV's remote-control socket (Samsung); command is the key code the TV reads.
 */
enum class SocketCommand(val command: String) {
    KEY_POWER("KEY_POWER"),
    KEY_PLAY("KEY_PLAY"),
    KEY_PAUSE("KEY_PAUSE"),
}
