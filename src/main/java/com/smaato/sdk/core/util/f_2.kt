/*
 * Packs one of many deferred actions into a single Runnable. The type code picks a branch, and
 * target and argument are cast to that branch's types only when run() executes. Most branches
 * forward to a static helper in an ad or server library. A few do their own work: publishing a
 * provider once, adding to a lazily built set, running a task under a thread priority, completing
 * a result from a Callable, or running a task and then releasing. A target or argument that does
 * not match its type code fails at the cast, on whichever thread runs the Runnable.
 */
package com.smaato.sdk.core.util

import android.content.Context
import android.content.Intent
import android.os.StrictMode
import android.webkit.WebView
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.E_2
import com.vungle.ads.H_2
import com.vungle.ads.I_2
import com.vungle.ads.internal.network.s_2
import com.vungle.ads.internal.p0_2
import com.vungle.ads.internal.x_2
import com.vungle.ads.internal.y_2
import com.vungle.ads.n0_2
import com.vungle.ads.v0_2
import com.vungle.ads.x1_2
import d.v_2
import d7.o_2
import e7.g_2
import io.ktor.server.netty.http2.NettyHttp2ApplicationResponse
import io.ktor.server.response.ResponsePushBuilder
import ja.c_2
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.Callable

/**
 * type selects the branch in run(). target and argument are untyped so that one class can carry
 * every case, and what they mean depends entirely on type.
 */
class f_2(@JvmField val type: Int, @JvmField val target: Any?, @JvmField val argument: Any?) :
    Runnable {
    override fun run() {
        // Codes 0 to 28 have their own branches. Any other value, including a negative one,
        // reaches the final branch and calls c_2.c.
        when (type) {
            0 -> Intents.a(target as Context?, argument as Intent?)
            1 -> UnityAdsImplementation.a(target as IUnityAdsLoadListener?, argument as String?)
            2 -> BiddingBaseManager.a(target as BiddingBaseManager?, argument as BiddingSignals?)
            3 -> BiddingBaseManager.b(target as BiddingBaseManager?, argument as String?)
            4 -> ShowOperationState.b(target as ShowOperationState?, argument as String?)
            5 -> ShowOperationState.d(
                target as ShowOperationState?,
                argument as UnityAds.UnityAdsShowCompletionState?
            )

            // Here a cast without a question mark rejects null at the cast, before the helper
            // runs. Nullable casts, as in cases 0 to 5 or case 15, let null through to the helper.
            6 -> E_2.a(target as E_2, argument as x1_2)
            7 -> H_2.b(target as I_2, argument as x1_2)
            8 -> n0_2.c(target as v0_2, argument as x1_2)
            9 -> x_2.e(target as y_2, argument as x1_2)
            10 -> p0_2.c(target as p0_2, argument as x1_2)
            11 -> com.vungle.ads.internal.load.i_2.a(
                target as com.vungle.ads.internal.load.j_2,
                argument as Throwable?
            )
            12 -> s_2.a(target as s_2, argument as String?)
            13 -> com.vungle.ads.internal.platform.b_2.a(
                target as com.vungle.ads.internal.platform.b_2,
                argument as B1.a_2?
            )
            14 -> com.vungle.ads.internal.ui.n_2.a(target as com.vungle.ads.internal.ui.n_2, argument as WebView?)
            15 -> com.vungle.ads.internal.util.d_2.a(target as Context?, argument as com.vungle.ads.internal.util.d_2?)
            16 -> com.vungle.ads.internal.util.m_2.b(target as String?, argument as Function2<*, *, *>)
            17 -> com.vungle.ads.internal.util.m_2.a(target as String?, argument as Function1<Map<String?, Any?>, Unit>)
            18 -> d.l_2.`_access$addObserverForBackInvoker`(target as d.l_2, argument as v_2)
            19 -> {
                val provider = target as o_2
                val newProvider = argument as O7.b_2
                // provide() may succeed only once: provider.b must still be the very object o_2.d,
                // compared by identity, or this call throws.
                if (provider.b !== o_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swap in the new provider and take the pending handler under the lock
                val handler = synchronized(provider) {
                    val pending = provider.a
                    provider.a = null
                    provider.b = newProvider
                    pending
                }
                // The handler is called after the synchronized block ends, so d() runs without
                // holding the provider's monitor.
                handler.d(newProvider)
            }
            20 -> {
                val lazySet = target as d7.m_2
                val provider = argument as O7.b_2
                // Queue the provider until the set is built, otherwise add its value directly
                synchronized(lazySet) {
                    if (lazySet.b == null) {
                        lazySet.a.add(provider)
                    } else {
                        // When b already exists, get() runs inside the lock, so the value is
                        // produced while lazySet's monitor is held.
                        lazySet.b.add(provider.get())
                    }
                }
            }
            // The UUID is turned into its string form before the call, and a null argument fails
            // at the non-null UUID cast.
            21 -> Id.h_2.f(target as V2.s_2, (argument as UUID).toString())
            22 -> {
                val prio: e7.a_2 = target as e7.a_2
                // The priority in prio.c is applied to the current thread before the task runs.
                // Nothing here restores it, so it stays on that thread after the task returns.
                android.os.Process.setThreadPriority(prio.c)
                val policy = prio.d
                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (argument as Runnable).run()
            }
            23 -> {
                val callable: Callable<*> = target as Callable<*>
                val errorEvent: T9.a_2 = argument as T9.a_2
                // An Exception from call(), or from n() itself since both sit in the try, is
                // passed to o(). Errors and other throwables that are not Exceptions escape run().
                try {
                    val value = callable.call()
                    (errorEvent.b as g_2).n(value)
                } catch (e: Exception) {
                    (errorEvent.b as g_2).o(e)
                }
            }

            24 -> AppBackgroundAwareHandler.b(target as AppBackgroundAwareHandler, argument as Runnable)
            25 -> ha.b_2.a(target as ha.b_2, argument as HashMap<*, *>?)
            26 -> NettyHttp2ApplicationResponse.a(
                target as NettyHttp2ApplicationResponse?,
                argument as ResponsePushBuilder
            )
            27 -> {
                val runIf: Runnable = argument as Runnable
                val releaser: E2.x_2 = target as E2.x_2
                // The finally block makes releaser.a() run even when the task throws, and the
                // task's exception still propagates after the release.
                try {
                    runIf.run()
                } finally {
                    releaser.a()
                }
            }

            // Passes false as a fixed second argument, and every code not listed above goes to
            // c_2.c in the else branch.
            28 -> (target as j7.l_2).c(argument as String?, false)
            else -> c_2.c(target as c_2?, argument as String?)
        }
    }
}
