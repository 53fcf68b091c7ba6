package co.garrebex.fluttv.community

/**
 * A remote key. cmd is the key's name as a TV's key protocol spells it (Roku ECP names where the
 * key has one); each brand maps the constant itself to its own codes.
 */
enum class Command(val cmd: String) {
    UP("Up"), DOWN("Down"), LEFT("Left"), RIGHT("Right"), OK("Select"), ENTER("Enter"),
    BACK("Back"), HOME("Home"), EXIT("Exit"), DELETE("Backspace"), SEARCH("Search"),
    POWER("PowerOff"), MUTE("VolumeMute"), VOLUME_UP("VolumeUp"), VOLUME_DOWN("VolumeDown"),
    CH_UP("ChannelUp"), CH_DOWN("ChannelDown"),
    PLAY("Play"), PAUSE("Pause"), PLAY_PAUSE("Play"), STOP("Stop"),
    SEEK_FORWARD("Fwd"), SEEK_BACKWARD("Rev"),
    KEY_MENU("Menu"), KEY_INPUT("Input"), KEY_WIDE("Wide"), KEY_PIC("Pic"), KEY_CC("CC"),
    KEY_RELOAD("InstantReplay"), KEY_MINUS("Minus"), KEY_SMART("Smart"), KEY_3D("3D"),
    KEY_RED("Red"), KEY_GREEN("Green"), KEY_YELLOW("Yellow"), KEY_BLUE("Blue"),
    KEY_NUMBER_0("Lit_0"), KEY_NUMBER_1("Lit_1"), KEY_NUMBER_2("Lit_2"), KEY_NUMBER_3("Lit_3"),
    KEY_NUMBER_4("Lit_4"), KEY_NUMBER_5("Lit_5"), KEY_NUMBER_6("Lit_6"), KEY_NUMBER_7("Lit_7"),
    KEY_NUMBER_8("Lit_8"), KEY_NUMBER_9("Lit_9"),
    KEY_VUDU("Vudu"), KEY_NETFLIX("Netflix"), KEY_PRIME_VIDEO("PrimeVideo"), KEY_XUMO("Xumo"),
    KEY_HULU("Hulu"), KEY_IHEART_RADIO("IHeartRadio"),
}
