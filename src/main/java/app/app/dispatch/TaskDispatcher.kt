/*
 * A Runnable that pairs a numeric tag with two untyped arguments and, when run, casts both
 * arguments to the types that tag's branch expects. Most tags just forward the pair to one static
 * helper in a device-control repository or an ad or analytics library. A few branches do their
 * work inline: recording a one-time install ping, finishing access-token refreshes, queueing an
 * app event under a flush policy, forwarding persisted events, and recording which SDK kits are on
 * the classpath. Between runs nothing is kept but the three constructor fields and the preferences
 * and queues those inline branches touch.
 */
package app.dispatch

import activities.ActivityType
import activities.Sender
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.webkit.WebView
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.service.chromecast.ChromeCastRepository
import co.garrebex.fluttv.service.chromecast.`ChromeCastRepository$setUpServices$1`
import co.garrebex.fluttv.service.firetv.FireTVRepository
import co.garrebex.fluttv.service.firetv.console.ConsoleBuffer
import co.garrebex.fluttv.service.lg.LGRepository
import co.garrebex.fluttv.service.lg.`LGRepository$setUpServices$1`
import co.garrebex.fluttv.service.samsung.SamsungRepository
import co.garrebex.fluttv.service.samsung.`SamsungRepository$setUpServices$1`
import co.garrebex.fluttv.service.sony.SonyRepository
import co.garrebex.fluttv.service.sony.`SonyRepository$setUpServices$1`
import co.garrebex.fluttv.service.vizio.VizioRepository
import co.garrebex.fluttv.service.vizio.`VizioRepository$setUpServices$1`
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.adview.a_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.b_2
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.facebook.AccessToken
import com.facebook.appevents.e_2
import com.facebook.appevents.h_2
import com.facebook.appevents.i_2
import com.facebook.appevents.j_2
import com.facebook.appevents.l_2
import com.facebook.internal.z_2
import com.facebook.k
import com.facebook.o_2
import com.facebook.q_2
import com.facebook.s_2
import com.facebook.t_2
import com.facebook.v_2
import com.ironsource.environment.thread.IronSourceThreadManager
import com.qonversion.android.sdk.internal.AdvertisingProvider
import com.smaato.sdk.core.linkhandler.IntentLauncher
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.fi.Consumer
import com.unity3d.services.store.core.api.Store
import crashshield.CrashShield
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import refresh.RefreshResult
import shared.SdkCompanion

/**
 * The tag picks the branch in run, and first and second must have exactly the runtime types that
 * branch casts to, or the cast throws ClassCastException; any tag outside 0 through 28 falls to
 * the else branch, which expects a SmaatoSdkRepository and a Consumer.
 */
class TaskDispatcher(@JvmField val tag: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
	override fun run() {
		when (tag) {
			// Tags 0 through 15 and 21 through 28 do no work of their own: each casts both
			// arguments and hands them to one static helper, so argument order must match that
			// helper, for example a Float volume first and the repository second for tags 2 and 5
			// through 8.
			0 -> Store.a(first as Int, second as String)
			1 -> ChromeCastRepository.runNotifyConnectionFailed(first as ChromeCastRepository, second as Community.ConnectionError)
			2 -> `ChromeCastRepository$setUpServices$1`.dispatchVolumeState(first as Float, second as ChromeCastRepository)
			3 -> FireTVRepository.runReceivedData(first as ConsoleBuffer, second as FireTVRepository)
			4 -> FireTVRepository.runNotifyConnectionFailed(first as FireTVRepository, second as Community.ConnectionError)
			5 -> `LGRepository$setUpServices$1`.notifyVolumeInfo(first as Float, second as LGRepository)
			6 -> `SamsungRepository$setUpServices$1`.postVolumeUpdate(first as Float, second as SamsungRepository)
			7 -> `SonyRepository$setUpServices$1`.notifyVolumeState(first as Float, second as SonyRepository)
			8 -> `VizioRepository$setUpServices$1`.updateVolume(first as Float, second as VizioRepository)
			9 -> AppLovinFullscreenActivity.b(first as AppLovinFullscreenActivity, second as Long)
			10 -> a_2.a(first as a_2, second as MotionEvent)
			11 -> a_2.t(first as a_2, second as WebView)
			12 -> a_2.n(first as a_2, second as AppLovinAd)
			13 -> b_2.e(first as b_2, second as AppLovinNativeAdImpl)
			14 -> AppLovinAdapterAdViewListener.a(first as AppLovinAdapterAdViewListener, second as AppLovinAd)
			15 -> SSDPDiscoveryProvider.a(first as SSDPDiscoveryProvider, second as String)
			16 -> {
				val applicationContext = first as Context
				val applicationId = second as String
				val sdk = k.a_5
				// When the crash guard reports this object as crashing, the install ping is
				// skipped entirely with no retry.
				if (CrashShield.isObjectCrashing(sdk)) return

				try {
					val attributionIdentifiers = com.facebook.internal.g_2.b(applicationContext)
					val preferences = applicationContext.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE)
					// The key includes the application id, so ids 123 and 456 keep separate
					// timestamps; a missing key reads as 0, meaning no ping has been recorded.
					val pingKey = "ping$applicationId"
					val lastPing = preferences.getLong(pingKey, 0L)
					val payload: JSONObject? = try {
						Sender.sMap
						Sender.buildInstallPayload(
							ActivityType.MOBILE_INSTALL_EVENT,
							attributionIdentifiers,
							i_2.u(applicationContext),
							k.f(applicationContext),
							applicationContext
						)
					} catch (e: JSONException) {
						// A payload that cannot be built is rethrown as an SDK exception, which
						// the handlers below catch, so no request is sent.
						throw com.facebook.g_2("An error occurred while publishing install.", e)
					}
					// For application id 123 this yields the path 123/activities.
					val graphPath = java.lang.String.format("%s/activities", applicationId)
					q_2.j
					val publishParams = SdkCompanion.newPostRequest(null, graphPath, payload, null)
					// The install request only runs when no ping has been stored yet
					if (lastPing == 0L && publishParams.c().c == null) {
						// Storing the current time in milliseconds makes lastPing nonzero on every
						// later run, so the install is published at most once per application id
						// while the preferences survive; when the response's c field is not null
						// nothing is stored and a later run tries again.
						val editor = preferences.edit()
						editor.putLong(pingKey, System.currentTimeMillis())
						editor.apply()
						z_2.c
						SdkCompanion.log(v_2.APP_EVENTS, "com.facebook.k", "MOBILE_APP_INSTALL has been logged")
						return
					}
				} catch (e: Exception) {
				} catch (th: Throwable) {
					// Throwables that are not Exceptions go to the crash guard instead of being
					// swallowed like the Exceptions above.
					CrashShield.handleThrowable(sdk, th)
					return
				}
			}
			17 -> {
				// Each entry is an android.util.Pair of a completion and its result; all
				// completions run before any token refresh callback is processed.
				for (completionRequest2 in first as ArrayList<*>) {
					val completionRequest = completionRequest2 as Pair<*, *>
					val completion = completionRequest.first as o_2
					val result = completionRequest.second
					completion.a(result as t_2)
				}
				// Each refresh callback carries the token being refreshed, the collected refresh
				// result, and permission lists gathered by a separate call whose success is
				// recorded in permissionsCallSucceeded.
				for (callback in (second as s_2).d as ArrayList<*>) {
					val refreshCallback = callback as com.facebook.b_2
					val accessToken: AccessToken = refreshCallback.b
					val refreshResult: RefreshResult = refreshCallback.a
					val permissionsCallSucceeded: AtomicBoolean = refreshCallback.c
					val permissions = refreshCallback.d
					val declinedPermissions = refreshCallback.e
					val expiredPermissions = refreshCallback.f
					val tokenManager: com.facebook.c_2 = refreshCallback.g
					val tokenRefreshInProgress: AtomicBoolean = tokenManager.d
					val newToken = refreshResult.accessToken as String?
					val expiresAt = refreshResult.expiresAt
					val dataAccessExpirationTime = refreshResult.dataAccessExpirationTime as Long?
					val graphDomain = refreshResult.graphDomain as String?
					try {
						val companion = com.facebook.c_2.f
						if (companion.getAccessTokenManager().c == null) {
							// With no current token there is nothing to update; continue still
							// passes through the finally block, so the in-progress flag is cleared
							// on this path too.
							continue
						}
						val currentAccessToken = companion.getAccessTokenManager().c
						// The refresh is dropped when the current token's i field is not the same
						// reference as the refreshed token's, or when nothing new arrived: the
						// permissions call failed, no token string came back and expiresAt is 0.
						if (currentAccessToken?.i !== accessToken.i ||
							!permissionsCallSucceeded.get() && newToken == null && expiresAt == 0
						) {
							continue
						}
						// The old expiry is kept unless the result supplies one, and an absolute
						// expiresAt wins over expiresIn; for example expiresIn 3600 gives the
						// current time plus 3,600,000 milliseconds.
						var expires = accessToken.a
						if (refreshResult.expiresAt != 0) { // absolute expiry in seconds
							expires = Date(refreshResult.expiresAt * 1000L)
						} else if (refreshResult.expiresIn != 0) { // expiry offset in seconds from now
							val time = Date().time
							expires = Date(refreshResult.expiresIn * 1000L + time)
						}
						// Each field falls back to the old token's value when the result lacks it,
						// permission sets are replaced only if the permissions call succeeded, and
						// the refresh time is set to now.
						val token = AccessToken(
							newToken ?: accessToken.e,
							accessToken.h,
							accessToken.i,
							if (!permissionsCallSucceeded.get()) accessToken.b else permissions,
							if (!permissionsCallSucceeded.get()) accessToken.c else declinedPermissions,
							if (!permissionsCallSucceeded.get()) accessToken.d else expiredPermissions,
							accessToken.f,
							expires,
							Date(),
							if (dataAccessExpirationTime != null) Date(dataAccessExpirationTime * 1000L) else accessToken.j,
							graphDomain ?: accessToken.k_2
						)
						// The rebuilt token is handed to the manager with true as the second
						// argument.
						companion.getAccessTokenManager().c(token, true)
					} finally {
						// Clearing the manager's in-progress flag in finally resets it whether the
						// callback is skipped, succeeds or throws, so a later refresh can start.
						tokenRefreshInProgress.set(false)
					}
				}
			}
			18 -> {
				val accessTokenAppIdPair = first as com.facebook.appevents.b_2
				val appEvent = second as e_2
				if (CrashShield.isObjectCrashing(h_2::class.java)) return
				try {
					val eventQueue = h_2.a
					// The queue is locked while the event is added to the state for its key; a
					// null state for that key drops the event without notice.
					synchronized(eventQueue) {
						val sessionEventsState = eventQueue.f(accessTokenAppIdPair)
						sessionEventsState?.a(appEvent)
					}
					l_2.c
					// Once h_2.a.c() exceeds 100, that is at 101, and flushing is not explicit
					// only, the queue is flushed at once with EVENT_THRESHOLD as the reason, and
					// no timer is scheduled.
					if (SdkCompanion.getFlushBehavior() != j_2.EXPLICIT_ONLY && h_2.a.c() > 100) {
						h_2.d(com.facebook.appevents.o_2.EVENT_THRESHOLD)
					} else if (h_2.c == null) {
						// Otherwise one delayed flush is scheduled 15 seconds out; while h_2.c
						// holds a pending future, later events add no second one.
						h_2.c = h_2.b.schedule(h_2.d, 15, TimeUnit.SECONDS)
						return
					}
				} catch (th: Throwable) {
					CrashShield.handleThrowable(h_2::class.java, th)
					return
				}
			}
			19 -> {
				val accessTokenAppIdPair = first as com.facebook.appevents.b_2
				val persistedEvents = second as com.facebook.appevents.s_2
				if (CrashShield.isObjectCrashing(h_2::class.java)) return
				try {
					// The pair and the persisted events are forwarded under the same crash guard
					// as tag 18, keyed on h_2's class.
					i_2.G(accessTokenAppIdPair, persistedEvents)
					return
				} catch (th: Throwable) {
					CrashShield.handleThrowable(h_2::class.java, th)
					return
				}
			}
			20 -> {
				val applicationContext = first as Context
				val logger = second as l_2
				// Bit i is set when the i-th class name loads, and the same index picks the
				// preference key below; for example, only the core and login classes present gives
				// binary 11, decimal 3.
				var kitBitmask = 0
				var logEvent: Bundle? = null
				logEvent = Bundle()
				for (i in arrayOf(
					"com.facebook.core.Core",
					"com.facebook.login.Login",
					"com.facebook.share.Share",
					"com.facebook.places.Places",
					"com.facebook.messenger.Messenger",
					"com.facebook.applinks.AppLinks",
					"com.facebook.marketing.Marketing",
					"com.facebook.gamingservices.GamingServices",
					"com.facebook.all.All",
					"com.android.billingclient.api.BillingClient",
					"com.android.vending.billing.IInAppBillingService"
				).indices) {
					val kit = arrayOf(
						"com.facebook.core.Core",
						"com.facebook.login.Login",
						"com.facebook.share.Share",
						"com.facebook.places.Places",
						"com.facebook.messenger.Messenger",
						"com.facebook.applinks.AppLinks",
						"com.facebook.marketing.Marketing",
						"com.facebook.gamingservices.GamingServices",
						"com.facebook.all.All",
						"com.android.billingclient.api.BillingClient",
						"com.android.vending.billing.IInAppBillingService"
					)[i]
					val k = arrayOf(
						"core_lib_included",
						"login_lib_included",
						"share_lib_included",
						"places_lib_included",
						"messenger_lib_included",
						"applinks_lib_included",
						"marketing_lib_included",
						"gamingservices_lib_included",
						"all_lib_included",
						"billing_client_lib_included",
						"billing_service_lib_included"
					)[i]
					try {
						// Class.forName succeeds only when the class is on the classpath; a
						// missing class leaves both its key and its bit unset.
						Class.forName(kit)
						logEvent.putInt(k, 1)
						kitBitmask = kitBitmask or (1 shl i)
					} catch (e: ClassNotFoundException) {
					}
				}
				val p = applicationContext.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
				// The event is logged only when the mask differs from the stored one, whose
				// default is 0, so it fires again after kits are added or removed; a mask of 0 on
				// a fresh install matches the default and logs nothing.
				if (p.getInt("kitsBitmask", 0) != kitBitmask) {
					p.edit().putInt("kitsBitmask", kitBitmask).apply()
					logger.f(logEvent, "fb_sdk_initialize")
				}
			}
			21 -> IronSourceThreadManager.b(first as Runnable, second as CountDownLatch)
			22 -> com.ironsource.sdk.controller.v_2.i(first as com.ironsource.sdk.controller.v_2, second as String)
			23 -> com.ironsource.sdk.controller.v_2.r_2.a(first as com.ironsource.sdk.controller.v_2.r_2, second as String)
			24 -> AdvertisingProvider.a(first as Context, second as AdvertisingProvider.Callback)
			25 -> IntentLauncher.a(first as IntentLauncher, second as Intent)
			26 -> LinkHandler.a(first as LinkHandler, second as List<*>)
			27 -> SmaatoSdkRepository.l(first as SmaatoSdkRepository, second as List<*>)
			28 -> SmaatoSdkRepository.p(first as Consumer<*>, second as Throwable)
			else -> SmaatoSdkRepository.q(first as SmaatoSdkRepository, second as Consumer<*>)
		}
	}
}
