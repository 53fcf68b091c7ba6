package co.garrebex.fluttv.service.vizio

/**
 * The TV's pairing results, as STATUS.RESULT spells them.
 */
enum class PairingStatus(val value: String) {
    Success("SUCCESS"),
    Blocked("BLOCKED"),
    Denied("DENIED"),
}
