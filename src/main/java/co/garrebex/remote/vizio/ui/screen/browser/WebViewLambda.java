/*
 * Holds a kind and two untyped values and, on invoke, casts them and the argument for one of three
 * targets: updateWebViewUrl, webViewPageBind or contentLazyColumn.
 */
package co.garrebex.remote.vizio.ui.screen.browser;

import F.v_2;

import Y.b0_2;

import android.webkit.WebView;

import java.util.List;

/**
 * One-argument lambda used by the web view and list content; {@code kind} selects the target.
 */
public final class WebViewLambda implements sb.k {
    public final int kind;
    public final Object first;
    public final Object second;

    public WebViewLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object state) {
        // Kinds 0 and 1 both expect two b0_2 values and a WebView, so choosing the wrong one of
        // them raises no exception and just calls the other function.
        switch (kind) {
            case 0:
                b0_2 first = (b0_2) this.first;
                b0_2 second = (b0_2) this.second;
                WebView webView = (WebView) state;
                return WebPageKt.updateWebViewUrl(first, second, webView);
            case 1:
                b0_2 compose1 = (b0_2) this.first;
                b0_2 compose2 = (b0_2) this.second;
                WebView webView2 = (WebView) state;
                return WebViewPageKt.webViewPageBind(compose1, compose2, webView2);
            // Any kind other than 0 or 1 expects a List, an sb.n_2 and a v_2 argument.
            default:
                List list = (List) this.first;
                sb.n_2 function2 = (sb.n_2) this.second;
                v_2 state1 = (v_2) state;
                return CastVideoBottomSheetKt$CastVideoBottomSheet$1.contentLazyColumn(list, function2, state1);
        }
    }
}
