/*
 * Wraps a discovered Device as a RemotePlayer whose identity is the device uuid, and runs Command2
 * operations for it on its own PolicyExecutor. submit wraps each command in a CommandCallable and
 * hands it to that single-worker executor. Because the executor is of kind 0, it produces a
 * TrackedFutureTask, which callers receive as an AsyncFuture. equals and hashCode use only the
 * uuid, so a freshly built wrapper for a device matches one already stored elsewhere.
 */
package discovery;

import java.util.ArrayList;

import media.MediaCode;
import media.MediaStatus;

import registry.Device;

import remote.AsyncFuture;
import remote.RemotePlayer;

import status.PlayerStatus;

public final class DiscoveredPlayer implements RemotePlayer {
    public final Device service;
    /**
     * The executor has one worker and an unbounded queue, so commands submitted for this player
     * run one at a time in submission order.
     */
    public final PolicyExecutor executor;
    public final ArrayList players = new ArrayList();

    public DiscoveredPlayer(Device service) {
        this.service = service;
        this.executor = new PolicyExecutor(this);
    }

    public final AsyncFuture submit(Command2 command, String str) {
        // The cast holds because a kind 0 PolicyExecutor builds every task through newTaskFor as a
        // TrackedFutureTask, which implements AsyncFuture.
        return (AsyncFuture) this.executor.submit(new CommandCallable(0, this, command, str));
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DiscoveredPlayer)) {
            return false;
        }
        // Anything that is not a DiscoveredPlayer, null included, is unequal; wrappers around two
        // different Device objects are equal when their uuids are equal.
        return this.service.uuid.equals(((DiscoveredPlayer) ((RemotePlayer) obj)).service.uuid);
    }

    @Override
    public final int hashCode() {
        return this.service.uuid.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces "name (uuid)"; for example, a device named Den with uuid abc gives "Den (abc)".
        StringBuilder sb2 = new StringBuilder();
        Device device = this.service;
        StringBuilder result = sb2.append(device.name).append(" (");
        result.append(device.uuid);
        result.append(")");
        return result.toString();
    }

    /**
     * Maps the state by identity comparison in a fixed order: NO_SOURCE to 1, PREPARING to 2,
     * READY to 3, PLAYING to 4, PAUSED to 5, SEEKING to 6, FINISHED to 7, and any other value,
     * null included, to 8. For example, PAUSED yields state 5. Only the state of the returned
     * PlayerStatus is set.
     */
    public static PlayerStatus toStatus(MediaStatus status) {
        MediaCode state;
        int i;
        state = status.state;
        MediaCode favid = MediaCode.NO_SOURCE;
        if(state == favid) {
            i = 1;
        }
        else {
            favid = MediaCode.PREPARING;
            if(state == favid) {
                i = 2;
            }
            else {
                favid = MediaCode.READY;
                if(state == favid) {
                    i = 3;
                }
                else {
                    favid = MediaCode.PLAYING;
                    if(state == favid) {
                        i = 4;
                    }
                    else {
                        favid = MediaCode.PAUSED;
                        if(state == favid) {
                            i = 5;
                        }
                        else {
                            favid = MediaCode.SEEKING;
                            if(state == favid) {
                                i = 6;
                            }
                            else {
                                favid = MediaCode.FINISHED;
                                if(state == favid) {
                                    i = 7;
                                }
                                else {
                                    i = 8;
                                }
                            }
                        }
                    }
                }
            }
        }

        MediaCode condition = status.condition;
        MediaCode defaultCode = MediaCode.DEFAULT;
        PlayerStatus fav = new PlayerStatus();
        fav.state = i;
        // setFlags must hold at least two entries, or these reads throw
        // ArrayIndexOutOfBoundsException.
        boolean[] flags = status.setFlags;
        boolean first = flags[0];
        boolean second = flags[1];
        return fav;
    }
}
