/*
 * Judges a TvResponse for a requested content change. A null response becomes a
 * PLAYER_ERROR_INVALID_TV_RESPONSE error. A successful, available response whose content id
 * matches the player's either publishes the change at once, when playable, or rechecks through
 * ContentChangeCallback, which publishes after that check. Every other response rechecks with the
 * original callback directly, so nothing is published by this class on that path.
 */
package player.tv;

import androidx.datastore.preferences.protobuf.T;

import org.json.JSONObject;

public final class ContentCheckCallback implements Callback {
    public final TvPlayer player;
    public final Callback callback;
    public final JSONObject message;
    public final String sourceId;

    public ContentCheckCallback(TvPlayer player, Callback callback, JSONObject message, String sourceId) {
        this.player = player;
        this.callback = callback;
        this.message = message;
        this.sourceId = sourceId;
    }

    @Override
    public final void onError(ErrorInfo error) {
        TvPlayer player = this.player;
        player.getClass();
        Callback cb = this.callback;
        // The callback is optional; the error is passed on only when one is set.
        if (cb != null) {
            cb.onError(error);
        }
    }

    @Override
    public final void onSuccess(Object arg) {
        TvResponse response = (TvResponse) arg;
        JSONObject message = this.message;
        Callback cb = this.callback;
        TvPlayer player = this.player;

        if (response == null) {
            ErrorBuilder builder = new ErrorBuilder("PLAYER_ERROR_INVALID_TV_RESPONSE");
            player.getClass();
            if (cb != null) {
                cb.onError(ErrorInfo.create(builder.code, builder.getMessage(), builder.getMessage()));
            }

            return;
        }

        player.getClass();

        // Both flags are unboxed, so each must be non-null here.
        if (response.success && response.available) {
            String contentId = response.contentId;
            // A null content id counts as a mismatch and leads to a plain recheck.
            if ((contentId != null) && (contentId.equals(player.contentId))) {
                Boolean playable = response.playable;

                // playable is unboxed as well and must be non-null.
                if (playable) {
                    try {
                        message.put("subEvent", "CHANGEPLAYINGCONTENT");
                        message.put("playerType", T.D(player.playerType));
                    } catch (Exception e) {
                        // After a failed put the message is not published and the callback gets
                        // neither result.
                        return;
                    }

                    TvPlayer.channel.publish(message, "playerContentChange");
                    if (cb != null) {
                        cb.onSuccess(Boolean.TRUE);
                    }
                } else {
                    TvPlayer.checkContent(player, sourceId, new ContentChangeCallback(this));
                }
            } else {
                TvPlayer.checkContent(player, sourceId, cb);
            }
        } else {
            TvPlayer.checkContent(player, sourceId, cb);
        }
    }
}
