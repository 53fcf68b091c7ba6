/*
 * Holds ten values, a Context, five b0_2 holders, three sb.k callbacks and a StringBuilder, and on
 * invoke passes all ten plus the invoke argument to webViewPageContent, returning its result.
 */
package co.garrebex.remote.vizio.ui.screen.browser;

import Y.b0_2;

import android.content.Context;

/**
 * Factory lambda that builds the web view page content from a {@link Context}.
 */
public final class WebViewPageLambda implements sb.k {
    public final Context context;
    public final b0_2 stateA;
    public final b0_2 stateB;
    public final sb.k onA;
    public final sb.k onB;
    public final sb.k onC;
    /**
     * Stored by reference, so every invoke hands webViewPageContent this same builder object.
     */
    public final StringBuilder builder;
    public final b0_2 stateC;
    public final b0_2 stateD;
    public final b0_2 stateE;

    public WebViewPageLambda(Context context, b0_2 stateA, b0_2 stateB, sb.k onA, sb.k onB,
                             sb.k onC, StringBuilder builder, b0_2 stateC,
                             b0_2 stateD, b0_2 stateE) {
        this.context = context;
        this.stateA = stateA;
        this.stateB = stateB;
        this.onA = onA;
        this.onB = onB;
        this.onC = onC;
        this.builder = builder;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    @Override
    public final Object invoke(Object state) {
        b0_2 stateE = this.stateE;
        // The argument is cast to Context and passed last, so the target receives both the stored
        // context and this one.
        Context webView = (Context) state;
        return WebViewPageKt.webViewPageContent(context, stateA, stateB, onA, onB, onC, builder, stateC, stateD, stateE, webView);
    }
}
