/*
 * Three repeat mode constants, declared in the order off, single, all.
 */
package player.tv;

public enum RepeatMode {
    repeatOff, repeatSingle, repeatAll
}
