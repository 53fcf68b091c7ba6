/*
 * Value type for an event received on a channel, holding its optional data, raw payload bytes and
 * sender. The constructor rejects a null channel, event or sender, so only data and payload may be
 * null. Equality and hashing cover all five fields, while toString leaves out the channel and
 * payload.
 */
package player.tv;

import java.util.Arrays;

public final class EventMessage {
    public final Channel channel;
    public final String event;
    public final Object data;
    public final Sender from;
    public final byte[] payload;

    public EventMessage(Channel channel, String event, Object data, Sender from, byte[] payload) {
        if (channel == null) throw new NullPointerException("channel");
        if (event == null) throw new NullPointerException("event");
        if (from == null) throw new NullPointerException("from");
        this.channel = channel;
        this.event = event;
        this.data = data;
        this.from = from;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object o) {
        // Fields are compared in declaration order, returning false at the first mismatch.
        if (o == this) return true;
        if (!(o instanceof EventMessage)) return false;
        EventMessage other = (EventMessage) o;
        other.getClass();
        Channel channel = this.channel;
        Channel channel1 = other.channel;
        int mismatch;
        // For instances built through the constructor, channel, event and from are never null, so
        // only the data comparison can meet a null.
        if (channel == null) {
            mismatch = channel1 == null ? 0 : 1;
        } else {
            mismatch = !channel.equals(channel1) ? 1 : 0;
        }

        if (mismatch != 0) {
            return false;
        } else {
            String event = this.event;
            String event1 = other.event;
            if (event == null) {
                mismatch = event1 == null ? 0 : 1;
            } else {
                mismatch = !event.equals(event1) ? 1 : 0;
            }

            if (mismatch != 0) {
                return false;
            } else {
                Object data = this.data;
                Object data1 = other.data;
                if (data == null) {
                    mismatch = data1 == null ? 0 : 1;
                } else {
                    mismatch = !data.equals(data1) ? 1 : 0;
                }

                if (mismatch != 0) {
                    return false;
                } else {
                    Sender from = this.from;
                    Sender from1 = other.from;
                    if (from == null) {
                        mismatch = from1 == null ? 0 : 1;
                    } else {
                        mismatch = !from.equals(from1) ? 1 : 0;
                    }

                    if (mismatch != 0) {
                        return false;
                    } else {
                        // The payload is compared element by element, so two messages with
                        // separate arrays holding the same bytes are equal; two null payloads are
                        // equal too.
                        if (!Arrays.equals(payload, other.payload)) return false;
                        else return true;
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each field's hash is folded as result*59 + h, with 43 used for a null field; equal
        // messages get equal hashes since the same five fields feed both methods.
        int BASE_SEED = 59;
        int result = 1;
        Channel channel = this.channel;
        result = result * BASE_SEED + (channel == null ? 43 : channel.hashCode());
        String event = this.event;
        result = result * BASE_SEED + (event == null ? 43 : event.hashCode());
        Object data = this.data;
        result = result * BASE_SEED + (data == null ? 43 : data.hashCode());
        Sender from = this.from;
        result = result * BASE_SEED + (from == null ? 43 : from.hashCode());
        // Arrays.hashCode hashes the bytes by content, matching Arrays.equals above, and gives 0
        // for a null payload.
        result = result * BASE_SEED + Arrays.hashCode(payload);
        return result;
    }

    @Override
    public final String toString() {
        return "Message(event=" + event + ", data=" + data + ", from=" + from + ")";
    }
}
