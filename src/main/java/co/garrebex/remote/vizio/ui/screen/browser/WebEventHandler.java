/*
 * With kind 0 it turns a Context into a web view through createWebView; otherwise it routes an h_2
 * event to one of three optional callbacks by the event's subtype. The same three callbacks serve
 * both roles.
 */
package co.garrebex.remote.vizio.ui.screen.browser;

import android.content.Context;

import eb.C_2;

import w3.d_2;
import w3.e_2;
import w3.f_2;
import w3.g_2;
import w3.h_2;

/**
 * Either creates the web view (kind 0) or routes a web page event to the matching callback.
 */
public final class WebEventHandler implements sb.k {
    public final int kind;
    public final sb.k onFirst;
    public final sb.k onSecond;
    public final sb.k onThird;

    public WebEventHandler(sb.k onFirst, sb.k onSecond, sb.k onThird, int kind) {
        this.kind = kind;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
    }

    @Override
    public final Object invoke(Object event) {
        switch (kind) {
            // The three callbacks go to createWebView in stored order: first, second, third.
            case 0: {
                sb.k onThird = this.onThird;
                Context context = (Context) event;
                return WebPageKt.createWebView(this.onFirst, this.onSecond, onThird, context);
            }
            default: {
                h_2 event1 = (h_2) event;
                // Subtypes are tested in the order f_2, g_2, e_2, so a value matching more than
                // one goes to the first callback that matches.
                if (event1 instanceof f_2) {
                    sb.k onFirst = this.onFirst;
                    // A null callback turns its event into a no-op rather than an error.
                    if (onFirst != null) {
                        onFirst.invoke(event1);
                    }
                } else if (event1 instanceof g_2) {
                    sb.k onSecond = this.onSecond;
                    if (onSecond != null) {
                        onSecond.invoke(event1);
                    }
                } else if (event1 instanceof e_2) {
                    sb.k onThird = this.onThird;
                    if (onThird != null) {
                        onThird.invoke(event1);
                    }
                } else if (!(event1 instanceof d_2)) {
                    // d_2 events fall through and are ignored; any other h_2 subtype, and a null
                    // event, since it fails every instanceof, throws F3.f_2.
                    throw new F3.f_2(0);
                }
                // Every handled event, including one whose callback is null, returns C_2.a.
                return C_2.a;
            }
        }
    }
}
