/*
 * Relays a Google Play services Task success result, together with the stored function, to
 * getIconChannels$lambda$4.
 */
package co.garrebex.remote.vizio.ui.screen.channel.viewmodel;

import com.google.android.gms.tasks.OnSuccessListener;

import sb.k;

public final class IconChannelsSuccessListener implements OnSuccessListener {
    public final k function;

    public IconChannelsSuccessListener(IconChannelsFunction function) {
        this.function = function;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The field is typed k but is cast back to IconChannelsFunction; the cast holds because
        // the only constructor accepts that type.
        ChannelViewModel$getIconChannels$1.getIconChannels$lambda$5$lambda$4((IconChannelsFunction) this.function, obj);
    }
}
