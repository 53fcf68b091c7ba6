/*
 * Stateless listener that passes the ad inspector's close error straight to
 * MLAdKit.logTestModeError.
 */
package co.garrebex.remote.vizio.base;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

public final class AdInspectorCloseHandler implements OnAdInspectorClosedListener {

    @Override
    public final void onAdInspectorClosed(AdInspectorError error) {
        MLAdKit.logTestModeError(error);
    }
}
