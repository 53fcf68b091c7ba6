/*
 * Runs one deferred action picked by bindingId, casting message and token to the types that action
 * expects; a mismatched pair fails with ClassCastException when run is called, not at
 * construction. Ids 0 to 13 and 17 hand both values straight to a static helper, while the other
 * ids carry their own logic: updating local target references, sending app events under crash
 * guards, logging and closing gRPC streams, restarting the network, completing
 * TaskCompletionSource objects, running wrapped runnables, scheduling and pushing constraint
 * states. The task keeps no state beyond its three constructor values.
 */
package callbacks

import android.content.Context
import android.content.Intent
import android.view.WindowInsets
import android.widget.RelativeLayout

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.protobuf.ByteString
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.E0_2
import com.inmobi.media.Xb
import com.inmobi.media.nc_2
import com.inmobi.media.p1_2
import com.inmobi.media.q1_2
import com.inmobi.media.rc_2
import com.inmobi.media.v3_2
import com.inmobi.media.w0_2
import com.inmobi.media.w5
import com.inmobi.media.ya_2
import com.inmobi.media.z7_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError

import io.grpc.Metadata
import io.grpc.Status

import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Callable

import collection.ImmutableSet
import concurrency.GatedRunner
import concurrency.LockedRunner
import concurrency.TimedRunner
import constraints.ConstraintListener
import events.EventType
import events.ProcessingManager
import events.ServiceWrapper
import lists.Lists
import local.DocumentReference
import local.ErrorBuilder
import local.TargetData
import local.TaskHolder
import local.ViewChanges
import logging.Preconditions
import messaging.IntentHandler
import messaging.ResultSource
import platform.PlatformStateChecker
import remote.NetworkStatus
import remote.RemoteStore
import remote.StreamCallback
import remote.StreamHeaders
import remote.StreamState
import safety.CrashShield
import scheduling.ScheduleRequest
import states.ConstraintsMet
import states.ConstraintsNotMet
import states.ConstraintsState
import support.Scheduler
import trackers.ConstraintTracker
import util.Assert

/**
 * Runnable that performs one of several deferred actions, chosen by [bindingId], on [message] and [token].
 */
class DispatchTask(
    val bindingId: Int,
    val message: Any?,
    val token: Any?
) : Runnable {

    /**
     * Only the branch matching bindingId executes; each id from 0 to 28 has its own branch, and
     * any other value, negative ones included, falls through to the constraint-listener branch at
     * the end.
     */
    override fun run() {
        // ServiceWrapper is captured here for every id, but only the app-event branch (16) reads
        // it.
        val logger = ServiceWrapper
        when (bindingId) {
            // Id 0 passes token uncast, so any value, null included, reaches the helper; ids 1 to
            // 6 and 10 to 12 cast message to the helper's own type and pass it first.
            0 -> nc_2.a(message as nc_2, token)

            1 -> q1_2.a(message as q1_2, token as RelativeLayout)

            // Ids 2 to 6 all call the same rc_2.a name; the cast on token selects the overload, so
            // token must match the id exactly.
            2 -> rc_2.a(message as rc_2, token as AdMetaInfo)

            3 -> rc_2.a(message as rc_2, token as p1_2)

            4 -> rc_2.a(message as rc_2, token as ByteArray)

            5 -> rc_2.a(message as rc_2, token as String)

            6 -> rc_2.a(message as rc_2, token as Xb)

            // Ids 7 to 9 reverse the usual order: message is the data (insets, map or Int) and
            // token is the Context.
            7 -> v3_2.b(message as WindowInsets, token as Context)

            8 -> v3_2.a(
                message as Map<*, *>,
                token as Context
            )

            // Casting to Int unboxes message, so a null message throws here.
            9 -> v3_2.a(message as Int, token as Context)

            10 -> w0_2.a(message as z7_2, token as E0_2)

            11 -> w5.a(
                message as w5,
                token as com.inmobi.media.s0_2
            )

            12 -> ya_2.a(message as ya_2, token as String)

            13 -> InMobiSdk.c(message as SdkInitializationListener, token as String)

            // Id 14 hands the ByteString to the ErrorBuilder's tokenStore through update; nothing
            // else in the store changes.
            14 -> {
                val store = message as ErrorBuilder
                val streamToken = token as ByteString
                store.tokenStore.update(streamToken)
            }

            // Id 15 applies a batch of ViewChanges in list order; each change updates the
            // reference sets for its own targetId and, when not cached, that target's stored data.
            15 -> {
                val store = message as ErrorBuilder
                val changes = token as List<ViewChanges>
                for (change in changes) {
                    val targetId = change.targetId
                    val references = store.references

                    // Each added key becomes a (key, targetId) reference inserted into both the
                    // primary and secondary sets; insert's return value is written back, so both
                    // assignments are needed to keep the two sets in step.
                    for (key in change.added) {
                        val reference = DocumentReference(key, targetId)
                        references.primary = (references.primary as ImmutableSet<DocumentReference>).insert(reference)
                        references.secondary = (references.secondary as ImmutableSet<DocumentReference>).insert(reference)
                    }

                    val removed = change.removed
                    for (key in removed) {
                        // The persistence delegate is told about every removed key, by key alone
                        // without the target id, before those references leave the in-memory sets.
                        store.persistence.referenceDelegate().removeReference(key)
                    }

                    // Removal builds the same (key, targetId) pair that insertion used and drops
                    // it from both sets.
                    for (key in removed) {
                        val reference = DocumentReference(key, targetId)
                        references.primary = (references.primary as ImmutableSet<DocumentReference>).remove(reference)
                        references.secondary = (references.secondary as ImmutableSet<DocumentReference>).remove(reference)
                    }

                    // Only changes that are not cached advance the target's limbo-free version;
                    // cached changes update references alone.
                    if (!change.cached) {
                        val targets = store.targets
                        val targetData = targets.get(targetId)
                        // A missing target fails this check with its id in the message; the !!
                        // below depends on the check having passed.
                        Assert.check(
                            targetData != null, "Can't set limbo-free snapshot version for unknown target: %s",
                            targetId
                        )

                        // The limbo-free snapshot version is set to the current snapshot version.
                        val updated = TargetData(
                            targetData!!.target, targetData.targetId, targetData.sequenceNumber,
                            targetData.purpose, targetData.snapshotVersion, targetData.snapshotVersion,
                            targetData.resumeToken, targetData.expectedCount
                        )
                        // The updated copy replaces the in-memory entry first, so it is in place
                        // even when shouldPersist declines the cache write.
                        targets.put(targetId, updated)

                        // shouldPersist weighs the old and new data, with null as its third
                        // argument, to decide whether the target cache also gets the copy.
                        if (ErrorBuilder.shouldPersist(targetData, updated, null)) {
                            store.targetCache.update(updated)
                        }
                    }
                }
            }

            // Id 16 sends one app event for applicationId as CUSTOM_APP_EVENTS inside two
            // CrashShield guards; if either ProcessingManager or ServiceWrapper is flagged as
            // crashing, the branch returns without sending.
            16 -> {
                val applicationId = message as String
                val event = token as com.facebook.appevents.e_2
                if (CrashShield.isCrashing(ProcessingManager::class.java)) return
                try {
                    val eventList = Lists.listOf(event)
                    if (CrashShield.isCrashing(ServiceWrapper::class.java)) return
                    try {
                        logger.sendEvents(
                            EventType.CUSTOM_APP_EVENTS,
                            applicationId,
                            eventList
                        )
                    } catch (throwable: Throwable) {
                        // Failures inside sendEvents are attributed to ServiceWrapper, and this
                        // inner catch keeps them from reaching the outer one.
                        CrashShield.handleThrowable(ServiceWrapper::class.java, throwable)
                    }
                } catch (throwable: Throwable) {
                    // Anything thrown while building the single-item list lands here and is passed
                    // to CrashShield under ProcessingManager.
                    CrashShield.handleThrowable(ProcessingManager::class.java, throwable)
                }
            }

            17 -> LevelPlayNativeAd.e(message as LevelPlayNativeAd, token as IronSourceError)

            // Id 18 logs only response headers whose lowercased names appear in
            // StreamHeaders.ALLOWED, and logs nothing when none match.
            18 -> {
                val callback = message as StreamCallback
                val metadata = token as Metadata
                val headers = HashMap<String, String?>()
                for (key in metadata.keys()) {
                    // Lowercasing with Locale.ENGLISH keeps the allow-list match independent of
                    // the device locale, while the map keeps the received case: Content-Type is
                    // checked as content-type but stored as Content-Type.
                    if (StreamHeaders.ALLOWED.contains(key.lowercase(Locale.ENGLISH))) {
                        // A Metadata.Key is built per header so its value is read as an ASCII
                        // string.
                        headers[key] = metadata.get(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER))
                    }
                }

                if (headers.isNotEmpty()) {
                    val className = callback.stream.javaClass.simpleName
                    // The identity hash, printed as hex through %x, tells apart streams of the
                    // same class in the logs.
                    val identityHashCode = System.identityHashCode(callback.stream)
                    Preconditions.log(
                        className,
                        "(%x) Stream received headers: %s",
                        1,
                        identityHashCode,
                        headers
                    )
                }
            }

            // Id 19 handles the server closing a stream: the status picks debug or warn logging,
            // then the stream is closed in the Error state with that status even when the status
            // is OK.
            19 -> {
                val callback = message as StreamCallback
                val status = token as Status
                if (status.isOk) {
                    Preconditions.debug(
                        callback.stream.javaClass.simpleName,
                        "(%x) Stream closed.",
                        System.identityHashCode(callback.stream)
                    )
                } else {
                    Preconditions.warn(
                        callback.stream.javaClass.simpleName, "(%x) Stream closed with status: %s.",
                        System.identityHashCode(callback.stream), status
                    )
                }
                // The check runs after logging, so a close on a stream that never started is still
                // logged before the assertion fails.
                Assert.check(callback.stream.isStarted(), "Can't handle server close on non-started stream!")
                callback.stream.close(StreamState.Error, status)
            }

            // Id 20 restarts streams after a reachability change unless one of the two pairings
            // below holds.
            20 -> {
                val remoteStoreImpl = message as RemoteStore
                val nextOnlineState = token as NetworkStatus
                val isReachable = nextOnlineState == NetworkStatus.REACHABLE
                val tracker = remoteStoreImpl.stateTracker
                // The restart is skipped for REACHABLE while tracker.state matches 2, or
                // UNREACHABLE while it matches 3; for example, REACHABLE with a state matching 3
                // makes both halves true and goes on to the networkEnabled check.
                if ((!isReachable || !PlatformStateChecker.matches(
                        tracker.state,
                        2
                    )) && (nextOnlineState != NetworkStatus.UNREACHABLE || !PlatformStateChecker.matches(
                        tracker.state,
                        3
                    ))
                ) {
                    // Even when the condition holds, nothing restarts while networkEnabled is
                    // false.
                    if (remoteStoreImpl.networkEnabled) {
                        Preconditions.log(
                            "RemoteStore",
                            "Restarting streams for network reachability change.",
                            1
                        )
                        remoteStoreImpl.restartNetwork()
                    }
                }
            }

            // Id 21 runs the Callable on this thread and completes the TaskCompletionSource with
            // its result or exception.
            21 -> {
                val completionSource = message as TaskCompletionSource<Any?>
                val callable = token as Callable<Any?>
                try {
                    val ret = callable.call()
                    completionSource.setResult(ret)
                } catch (e: Exception) {
                    completionSource.setException(e)
                    // Unlike ids 26 and 27, the exception is rethrown wrapped in RuntimeException
                    // after the source is failed, so the thread running this task also sees it.
                    throw RuntimeException(e)
                }
            }

            // Id 22 runs token as a Runnable under the GatedRunner's semaphore.
            22 -> {
                val runner = message as GatedRunner
                try {
                    (token as Runnable).run()
                } finally {
                    // The permit is released only after the runnable finishes, even if it throws.
                    runner.semaphore.release()
                }
            }

            // Id 23 stamps lastRunTime in epoch milliseconds before running, so it marks the start
            // and is recorded even if the runnable then throws.
            23 -> {
                val timedRunner = message as TimedRunner
                timedRunner.lastRunTime = Date().time
                (token as Runnable).run()
            }

            24 -> {
                val tasker = message as LockedRunner
                try {
                    (token as Runnable).run()
                } finally {
                    // LockedRunner gets the same release-in-finally handling as GatedRunner in id
                    // 22.
                    tasker.semaphore.release()
                }
            }

            25 -> {
                (message as IntentHandler).handle(token as Intent)
            }

            // Id 26 completes the source with messaging.a() or with the exception it throws,
            // without rethrowing; here message and token swap roles, token being the source.
            26 -> {
                val completionSource = token as TaskCompletionSource<Any?>
                val messaging = message as FirebaseMessaging
                try {
                    completionSource.setResult(messaging.a())
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }

            // Id 27 follows id 26's pattern, with ResultSource.compute supplying the value.
            27 -> {
                val completionSource = token as TaskCompletionSource<Any?>
                val source = message as ResultSource
                try {
                    completionSource.setResult(source.compute())
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }

            28 -> {
                ((message as TaskHolder).scheduler as Scheduler).schedule(token as ScheduleRequest, 3)
            }

            else -> {
                // Every other id treats message as a list of ConstraintListener and token as a
                // ConstraintTracker; an empty list does nothing, not even the token cast.
                val iterCallbacks = message as List<ConstraintListener>
                for (it in iterCallbacks) {
                    // currentValue is read inside the loop, once per listener, rather than once
                    // for the batch.
                    val value = (token as ConstraintTracker).currentValue
                    // Each listener's own controller decides: constrained yields ConstraintsNotMet
                    // carrying that controller's reason, otherwise the shared ConstraintsMet
                    // object.
                    val state: ConstraintsState =
                        if (it.controller.isConstrained(value)) {
                            ConstraintsNotMet(
                                it.controller.reason()
                            )
                        } else {
                            ConstraintsMet
                        }
                    // trySend is used rather than a suspending send, since run is not a suspend
                    // function.
                    it.scope.channel.trySend(state)
                }
            }
        }
    }
}
