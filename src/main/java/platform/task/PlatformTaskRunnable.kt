/*
 * Runs one of many small background jobs, picked by the integer kind, and reads its inputs from
 * the untyped fields primary and secondary, which each branch casts to the types it expects. Most
 * kinds make one call that passes one field to the other. The longer jobs sit in helpers: retrying
 * a router's serve loop, routing an incoming connection to a local service and bridging the two
 * transports, scheduling cached work, draining a sequential executor's queue, and reading framed
 * messages from a device connection. An incoming connection goes through handleIncomingConnection,
 * then validateService, then connectToCallback or connectToService, then bridgeTransports.
 * drainQueue overwrites secondary while it runs, so one instance must not run on two threads at
 * once.
 */
package platform.task

import adb.DataStream
import adb.DeviceConnection
import adb.KeyPairCrypto
import adb.Protocol
import adb.ProtocolMessage

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.SurfaceTexture
import android.view.SurfaceHolder
import android.view.View

import async.ChannelHolder
import app.concurrent.PendingRequest
import app.concurrent.TaskRunnable
import async.TransportBridge

import player.tv.Callback
import player.tv.Channel2
import bridge.ErrorInfo
import bridge.EventDispatcher
import player.tv.EventMessage
import player.tv.GraphRequest

import calls.PendingCall

import checks.Checks

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture

import common.ResourceReleaser
import common.ServiceVersion

import discovery.JmdnsSearcher

import eventlog.EventLogger

import executor.SequentialExecutor

import formatting.ValueEntry

import futureaccess.FailureAccess

import futureutil.FutureUtils

import ignite.IgniteAuthComponent

import jmdns.JmdnsTask

import launch.ServiceLauncher

import lifecycle.ActivityTracker

import logging.DebugLog

import mainthread.MainThread

import messages.MessageBuilder

import model.DeviceInfo
import model.ServiceFlag
import model.ServiceInfo

import objects.ObjectFormatting

import platformcore.PlatformCoreManager
import platformcore.PlatformFactory

import platformutil.PlatformLogger
import platformutil.ThreadStarter
import platformutil.WhisperUtils

import relay.EventRelay
import relay.RelayEvent

import render.FrameRequest

import renderer.RenderController

import resolver.ResolverCallback

import response.ResponseHolder

import router.ThreadPoolRouter

import routing.ConnectionSetupException

import sdk.AppPlatformConfig
import sdk.DefaultPlatform
import sdk.PlatformConfig
import sdk.PlatformHolder

import signals.SignalCallback

import telemetry.ErrorCode
import telemetry.ErrorReporter

import texts.Texts

import transport.ChannelServer
import transport.DelegatingServerTransport
import transport.TransportFeature
import transport.WhisperLinkTransport

import ui.AnimationParams
import ui.ViewHelper

import wire.WireTransport
import wire.WireTransportException

import wireerror.WireException

import workconstraints.ConstraintScheduler

import workexec.TaskExecutor

import workids.WorkIds

import workjobs.ConnectionJobFactory

import worklog.WorkLogger

import app.rollout.core.CacheItem
import workmodel.RequestTask
import workmodel.SignalResult
import workmodel.TransitionSpec

import workschedule.DelayedWorkScheduler

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.security.InvalidParameterException
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.Semaphore
import java.util.logging.Level

import javax.crypto.Cipher

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableJob

import org.json.JSONObject

/**
 * kind picks the branch in run and in toString. If the objects stored in primary and secondary do
 * not match what that kind expects, the cast in the branch throws ClassCastException when run
 * reaches it. secondary is a var because drainQueue stores the task it is running there.
 */
class PlatformTaskRunnable(val kind: Int, val primary: Any?, var secondary: Any?) : Runnable {

    /**
     * Only one branch runs per call. Exceptions from a branch reach the caller unless that branch
     * catches them itself.
     */
    override fun run() {
        when (kind) {
            // Creates the platform singleton if it does not exist yet. It then tries up to three
            // times to start it and reports the result to the connection in primary through a
            // callback thread.
            0 -> {
                PlatformLogger.trace()
                val b1 = secondary as AppPlatformConfig
                // The null check happens before the lock is taken. If two threads both see null,
                // the second one enters the lock after the first has set instance and gets
                // InvalidParameterException from the inner check.
                if (PlatformHolder.current() == null) {
                    val c4 = PlatformHolder::class.java
                    synchronized(c4) {
                        // Reflection calls DefaultPlatform's constructor that takes a
                        // PlatformConfig, passing b1. Each reflective failure is wrapped in the
                        // same IllegalArgumentException, keeping the original exception as its
                        // cause.
                        val impl: PlatformFactory = try {
                            DefaultPlatform::class.java.getDeclaredConstructor(PlatformConfig::class.java)
                                .newInstance(b1) as PlatformFactory
                        } catch (e: InstantiationException) {
                            throw IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e)
                        } catch (e: IllegalAccessException) {
                            throw IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e)
                        } catch (e: ClassCastException) {
                            throw IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e)
                        } catch (e: ClassNotFoundException) {
                            throw IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e)
                        } catch (e: SecurityException) {
                            throw IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e)
                        } catch (e: NoSuchMethodException) {
                            throw IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e)
                        } catch (e: InvocationTargetException) {
                            throw IllegalArgumentException("Could not load default Whisperlink SDK Implementation.", e)
                        }
                        // Locks the same class monitor a second time, which is allowed because JVM
                        // monitors are reentrant.
                        synchronized(c4) {
                            if (PlatformHolder.instance != null) {
                                throw InvalidParameterException("Platform already initialized!!")
                            }
                            // The manager is stored in PlatformHolder.instance before initialize
                            // runs. Code that reads instance can therefore see the manager before
                            // initialize has returned.
                            val platform = impl as DefaultPlatform
                            val manager = platform.createManager()
                            PlatformHolder.instance = manager
                            manager.initialize(platform)
                        }
                    }
                }
                // Trace: if start succeeds on attempt 1, state becomes 3, PlatformCallback(c4, 1,
                // 0) is started and the loop breaks. Failures on attempts 1 and 2 continue the
                // loop. A failure on attempt 3 sets state 1, starts PlatformCallback(c4, 3, 1) and
                // breaks. start is called at most three times.
                var i = 0
                while (i < 3) {
                    i++
                    try {
                        PlatformHolder.current().start()
                        // The state is written and the callback thread started while the
                        // connection's lock and its own monitor are held. The new thread itself
                        // does not hold either lock.
                        synchronized((primary as PlatformConnection).lock) {
                            val c4 = primary as PlatformConnection
                            c4.state = 3
                            synchronized(c4) {
                                ThreadStarter.startNamed(PlatformCallback(c4, 1, 0), "WhisperLinkPlatform_callbk")
                            }
                        }
                    } catch (e: Exception) {
                        PlatformLogger.error("WhisperLinkPlatform", "Could not start Platform Manager on retry: $i", e)
                        // Attempts 1 and 2 go around again. Only the third failure falls through
                        // to the error report below.
                        if (i < 3) {
                            continue
                        }
                        synchronized((primary as PlatformConnection).lock) {
                            val c4 = primary as PlatformConnection
                            c4.state = 1
                            synchronized(c4) {
                                ThreadStarter.startNamed(PlatformCallback(c4, 3, 1), "WhisperLinkPlatform_callbk")
                            }
                        }
                    }
                    // Reached after a success or after the third failure, never after a failure
                    // that will be retried.
                    break
                }
            }

            // The four-argument constructor builds this kind, with the animator as primary and the
            // view as secondary. The view is prepared before the animator starts.
            1 -> {
                ViewHelper.prepareForAnimation(secondary as View)
                (primary as ValueAnimator).start()
            }

            // Passes the pending request in secondary to the channel holder in primary.
            2 -> {
                (primary as ChannelHolder).execute(secondary as PendingRequest)
            }

            // The permit is released after run returns, whether normally or by throwing.
            3 -> {
                try {
                    (secondary as Runnable).run()
                } finally {
                    (primary as Semaphore).release()
                }
            }

            // A successful lookup completes the resolver with a null error and the address array.
            // Kind 5 below is the failure case: it passes the exception and a null array.
            4 -> {
                ((primary as TaskRunnable).callback as ResolverCallback).complete(null, secondary as Array<InetAddress?>)
            }

            5 -> {
                ((primary as TaskRunnable).callback as ResolverCallback).complete(secondary as Exception?, null)
            }

            // primary must be a Throwable and secondary a PendingCall before they are handed to
            // the calls below.
            6 -> {
                com.facebook.appevents.n_2.P(secondary as PendingCall)
                    .resumeWith(com.facebook.appevents.g_2.u(primary as Throwable))
            }

            // Fails the response holder in secondary with the exception in primary.
            7 -> {
                (secondary as ResponseHolder<*>).fail(primary as Exception)
            }

            8 -> {
                // Delivers the relay event in secondary to the relay's target.
                val relay = primary as EventRelay
                relay.target.deliver(secondary as RelayEvent)
            }

            // There are three outcomes. A non-empty signal map is sent as a JSON string; for
            // example {a=1} becomes {"a":1}, even if an error is also set. An empty map with no
            // error is reported as a success with an empty string. An empty map with an error
            // calls the failure callback with the error text.
            9 -> {
                val result = primary as SignalResult
                val hashMap = result.signals as HashMap<*, *>
                if (hashMap.size > 0) {
                    (secondary as SignalCallback).onSignalsCollected(JSONObject(hashMap as MutableMap<*, *>).toString())
                } else if (result.error == null) {
                    (secondary as SignalCallback).onSignalsCollected("")
                } else {
                    (secondary as SignalCallback).onSignalsCollectionFailed(result.error as String)
                }
            }

            // Kinds 10, 11 and 12 follow the same pattern. ensureStarted runs first so the
            // controller can have a handler. If handlerOf still returns null, nothing is sent and
            // the payload is dropped.
            10 -> {
                val controller = primary as RenderController
                RenderController.ensureStarted(controller)
                if (RenderController.handlerOf(controller) != null) {
                    // The message codes 111, 110 and 107, together with the payload type, are all
                    // that tell the three kinds' messages apart. sendToTarget queues the message
                    // so the handler processes it on its own thread.
                    RenderController.handlerOf(controller).obtainMessage(
                        111,
                        secondary as SurfaceTexture?
                    ).sendToTarget()
                }
            }

            // Same pattern as kind 10, but the payload is a SurfaceHolder and the code is 110.
            11 -> {
                val controller = primary as RenderController
                RenderController.ensureStarted(controller)
                if (RenderController.handlerOf(controller) != null) {
                    RenderController.handlerOf(controller).obtainMessage(
                        110,
                        secondary as SurfaceHolder?
                    ).sendToTarget()
                }
            }

            // Same pattern as kind 10, but the payload is a FrameRequest and the code is 107.
            12 -> {
                val controller = primary as RenderController
                RenderController.ensureStarted(controller)
                if (RenderController.handlerOf(controller) != null) {
                    RenderController.handlerOf(controller).obtainMessage(
                        107,
                        secondary as FrameRequest?
                    ).sendToTarget()
                }
            }

            // Logs the cached item's id, then hands the same item to the scheduler owned by
            // primary.
            13 -> {
                WorkLogger.get().debug(DelayedWorkScheduler.TAG, "Scheduling work " + (secondary as CacheItem).id)
                (primary as DelayedWorkScheduler).scheduler.schedule(secondary as CacheItem)
            }

            // A call that arrives while the task is inactive is only logged. Otherwise the search
            // restarts only when the local device's account hint differs from the one in the new
            // device info, as judged by isSame.
            14 -> {
                val task = primary as JmdnsTask
                if (!task.active) {
                    PlatformLogger.error("JmdnsManager", "Out of Order resetSearch call. This should not happen", null)
                } else {
                    val searcher = task.target as JmdnsSearcher
                    val device = secondary as DeviceInfo
                    if (!PlatformLogger.isSame(searcher.localDevice.accountHint, device.accountHint)) {
                        PlatformLogger.debug(
                            "JmdnsManager",
                            "resetSearch(): account hint was=" + searcher.localDevice.accountHint + " now=" + device.accountHint + " last search=" + searcher.lastSearch,
                            null
                        )
                        searcher.restartSearch()
                    }
                }
            }

            // Like kind 14, this does nothing except log while the task is inactive. Otherwise it
            // adds the service record to the searcher.
            15 -> {
                val task = primary as JmdnsTask
                if (!task.active) {
                    PlatformLogger.error("JmdnsManager", "Out of Order addDiscoveryRecord call. This should not happen", null)
                } else {
                    (task.target as JmdnsSearcher).addDiscoveryRecord(secondary as ServiceInfo)
                }
            }

            // Dispatches the event message in primary through the dispatcher in secondary.
            16 -> {
                (secondary as EventDispatcher).dispatch(primary as EventMessage)
            }

            // A null callback is skipped without any error. Kind 18 does the same.
            17 -> {
                val callback = secondary as Callback?
                callback?.onError(primary as ErrorInfo)
            }

            // The channel data is snapshotted when this runs, not when the job was created.
            18 -> {
                val callback = secondary as Callback?
                callback?.onSuccess((primary as Channel2).data.snapshot())
            }

            // Processes the graph request with the map in secondary, which may be null. Any
            // Exception, including one thrown by onSuccess itself, is converted with
            // ErrorInfo.from and sent to onError of the same callback.
            19 -> {
                val task = primary as RequestTask
                try {
                    val result = (task.request as GraphRequest).process(secondary as Map<*, *>?)
                    (task.callback as Callback).onSuccess(result)
                } catch (e2: Exception) {
                    (task.callback as Callback).onError(ErrorInfo.from(e2))
                }
            }

            // Looks up a cached item by id and launches a constraint-tracking job for it. See
            // storeAndSchedule.
            20 -> {
                storeAndSchedule()
            }

            // Sends the outcome of the future in secondary to the FutureCallback in primary.
            // onSuccess or onFailure is called exactly once, unless the listener itself throws.
            21 -> {
                val future = secondary as Future<*>
                val listener = primary as FutureCallback<Any?>
                // Fast path: futures that expose their failure directly report it without a thrown
                // exception. If the failure is null, the code falls through to the normal read.
                if (future is FailureAccess) {
                    val throwable = (future as FailureAccess).tryInternalFastPathGetFailure()
                    if (throwable != null) {
                        listener.onFailure(throwable)
                        return
                    }
                }
                val value: Any?
                try {
                    // An ExecutionException is unwrapped so the listener receives the original
                    // cause. Any other Throwable from the read is passed on unchanged.
                    value = EventLogger.getDone(future)
                } catch (cause: ExecutionException) {
                    listener.onFailure(cause.cause)
                    return
                } catch (th: Throwable) {
                    listener.onFailure(th)
                    return
                }
                listener.onSuccess(value)
            }

            // Forwards the activity in secondary to the tracker's listener.
            22 -> {
                (primary as ActivityTracker).listener.onActivity(secondary as Activity)
            }

            // Runs primary and always releases the resource in secondary afterwards.
            23 -> {
                runAndRelease()
            }

            // Keeps the thread pool router in secondary serving, with retries. See serveRouter.
            24 -> {
                serveRouter()
            }

            // Drains the sequential executor's queue and resets its state if an Error escapes.
            25 -> {
                runGuarded()
            }

            // Routes the incoming transport in secondary through the router in primary.
            26 -> {
                handleIncomingConnection()
            }

            // Reads and dispatches framed messages until the connection thread is interrupted or a
            // read fails.
            27 -> {
                processTransportMessages()
            }

            // Hands the result of a ListenableFuture to a coroutine continuation. A cancelled
            // future cancels the continuation; otherwise the value is read without reacting to
            // interrupts.
            28 -> {
                val listenableFuture = secondary as ListenableFuture<*>
                val continuation = primary as CancellableContinuation<Any?>
                if (listenableFuture.isCancelled) {
                    continuation.cancel()
                } else {
                    try {
                        continuation.resumeWith(Result.success(FutureUtils.getUninterruptibly(listenableFuture)))
                    } catch (e: ExecutionException) {
                        // The continuation fails with the unwrapped cause of the
                        // ExecutionException. Other exceptions from the read are not caught here
                        // and leave run.
                        continuation.resumeWith(Result.failure(e.cause!!))
                    }
                }
            }

            else -> {
                // Handles any kind not listed above. It works out the component's service version,
                // stores it, and only then posts the task in secondary to the main-thread handler,
                // so the posted task sees the new value.
                val component = primary as IgniteAuthComponent
                val serviceVersion = run resolve@{
                    if (component.isServiceReady()) {
                        // If version() or the JSON parsing throws, the error is reported and
                        // logged, and the fallback below is used instead.
                        try {
                            return@resolve com.facebook.appevents.n_2.e(JSONObject(component.service.version()))
                        } catch (e: Exception) {
                            ErrorReporter.report(ErrorCode.ONE_DT_GENERAL_ERROR, e)
                            DebugLog.error(
                                "%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                "IgniteAuthenticationComponent",
                                e.toString()
                            )
                        }
                    }
                    // Fallback value, used both when the service is not ready and when reading its
                    // version failed.
                    ServiceVersion(2, "", false)
                }
                component.serviceVersion = serviceVersion
                MainThread.handler.post(secondary as TaskRunnable)
            }
        }
    }

    /**
     * Runs queued tasks one at a time on the calling thread until the queue is empty. On the first
     * pass it claims the executor by setting state 4; if the state is already 4, it returns
     * without running anything. Each task runs outside the queue lock. A RuntimeException is
     * logged and the next task runs; an Error leaves the method, and runGuarded handles it.
     */
    fun drainQueue() {
        // Collects interrupts across all tasks. Thread.interrupted clears the flag before each
        // task, so an interrupt left by one task does not reach the next. The flag is set again on
        // exit.
        var interrupted = false
        var locked = false
        try {
            while (true) {
                synchronized((primary as SequentialExecutor).queue) {
                    if (!locked) {
                        // State 4 means another worker is already draining this queue, so this
                        // call returns without polling.
                        if ((primary as SequentialExecutor).state == 4) {
                            return
                        }
                        (primary as SequentialExecutor).runCount = (primary as SequentialExecutor).runCount + 1L
                        (primary as SequentialExecutor).state = 4
                        // Once the executor is claimed, later iterations skip the claim and
                        // runCount grows by exactly one per drain.
                        locked = true
                    }
                    // Storing the current task in secondary lets toString for kind 25 report what
                    // is running.
                    secondary = (primary as SequentialExecutor).queue.poll()
                    // The state goes back to 1 only when a poll under the lock finds the queue
                    // empty.
                    if (secondary == null) {
                        (primary as SequentialExecutor).state = 1
                        return
                    }
                }
                interrupted = interrupted or Thread.interrupted()

                try {
                    (secondary as Runnable).run()
                } catch (e: RuntimeException) {
                    SequentialExecutor.LOGGER.log(
                        Level.SEVERE,
                        "Exception while executing runnable " + secondary as Runnable, e
                    )
                } finally {
                    // Cleared after each task, so between tasks toString reports the state instead
                    // of a task.
                    secondary = null
                }
            }
        } finally {
            if (interrupted) {
                // Sets the interrupt flag again if any clear during the drain found it set.
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Makes up to four passes, with i from 0 to 3, and stops as soon as the platform is no longer
     * started. Pass 0 serves the router as it is. Later passes first rebuild its server transport,
     * and skip serving if that fails. Trace: serve fails on pass 0 and the router is not stopped,
     * so resetServer runs; pass 1 rebuilds the transport and serves again.
     */
    private fun serveRouter() {
        for (i in 0..3) {
            val coreManager = primary as PlatformCoreManager
            // The started flag is read under the manager's monitor on every pass.
            val started = synchronized(coreManager) { coreManager.started }
            if (!started) {
                PlatformLogger.info(
                    "PlatformCoreManager",
                    "Platform is not started, no need to serve thread pool router anymore",
                    null
                )
                return
            }
            if (i != 0) {
                val manager = primary as PlatformCoreManager
                val router = secondary as ThreadPoolRouter
                var recreated = false

                try {
                    // Only a DelegatingServerTransport can be rebuilt. Any other type is logged,
                    // and recreated stays false.
                    if (router.serverTransport is DelegatingServerTransport) {
                        val channelName = router.channel
                        // The channel server is found by the router's channel name. A missing
                        // entry is logged, and no transport is built.
                        val externalCommChannel = manager.channelFactories[channelName] as ChannelServer?
                        if (externalCommChannel != null) {
                            val isSecure = router.secure
                            val server = PlatformCoreManager.createServerTransport(externalCommChannel, isSecure)
                            if (server != null) {
                                if (isSecure) {
                                    Checks.verify(manager.getFeature(TransportFeature::class.java))
                                    throw NullPointerException()
                                }
                                // The new transport replaces the old one before the channel server
                                // starts. The service manager is told the router restarted, and
                                // only then is the pass marked as recreated.
                                router.replaceServerTransport(DelegatingServerTransport(server, channelName, false))
                                externalCommChannel.start()
                                manager.serviceManager().notifyRouterRestarted()
                                recreated = true
                            } else {
                                PlatformLogger.error(
                                    "PlatformCoreManager",
                                    "Fail to get a delegate server transport after retries. ",
                                    null
                                )
                            }
                        } else {
                            PlatformLogger.error(
                                "PlatformCoreManager",
                                "Invalid external communication channel factory",
                                null
                            )
                        }
                    } else {
                        PlatformLogger.error(
                            "PlatformCoreManager",
                            "The server transport is not a valid TWhisperLinkServerTransport",
                            null
                        )
                    }
                } catch (e: WireException) {
                    // A WireException during the rebuild is logged, and recreated stays false.
                    PlatformLogger.error(
                        "PlatformCoreManager",
                        "Could not re-create server transport:" + e.message,
                        null
                    )
                }

                PlatformLogger.info(
                    "PlatformCoreManager",
                    "Result of re-initializing router :" + recreated + ", on channel :" + (secondary as ThreadPoolRouter).channel + ", isSecure :" + (secondary as ThreadPoolRouter).secure,
                    null
                )
                // A failed rebuild moves on to the next pass without serving. After pass 3 there
                // are no more attempts.
                if (!recreated) {
                    PlatformLogger.info(
                        "PlatformCoreManager",
                        "Fail to recreate thread pool router, try again",
                        null
                    )
                    continue
                }
            }

            // Clearing the stopped flag before serve means a true value afterwards can only come
            // from a stop during this serve call.
            try {
                (secondary as ThreadPoolRouter).stopped.compareAndSet(true, false)
                PlatformLogger.info(
                    "PlatformCoreManager",
                    "Started router on channel :" + (secondary as ThreadPoolRouter).channel + ", isSecure :" + (secondary as ThreadPoolRouter).secure + ". Attempting to serve",
                    null
                )
                (secondary as ThreadPoolRouter).serve()
            } catch (e: WireTransportException) {
                // Serve failures are logged together with the retry index. The stopped check below
                // then decides whether to retry.
                PlatformLogger.warning(
                    "PlatformCoreManager",
                    "Thread pool serve failed, retry=" + i + ", " + "channel=" + (secondary as ThreadPoolRouter).channel + ", isSecure=" + (secondary as ThreadPoolRouter).secure,
                    e
                )
            }

            // A stopped router means serving ended on purpose, so there is no resetServer call and
            // no further pass.
            if ((secondary as ThreadPoolRouter).stopped.get()) {
                PlatformLogger.info(
                    "PlatformCoreManager",
                    "Thread pool is stopped normally, don't need to retry anymore",
                    null
                )
                return
            }
            (secondary as ThreadPoolRouter).resetServer()
        }
    }

    /**
     * secondary is the incoming connection and primary is the router. Any failure closes the
     * service and associated service transports, if they were obtained, and the incoming
     * transport. The exception does not propagate past this method.
     */
    private fun handleIncomingConnection() {
        // The metric name comes from the incoming transport. It is recorded with 3 on a successful
        // setup and with 4 on a failed attempt.
        val STW2_SERVER_CONNECTION_SETUP_TIME =
            ThreadPoolRouter.metricName("SERVER_CONNECTION_SETUP_TIME_", secondary as WireTransport?)

        // Declared outside the try so the catch block can close whichever transports were already
        // obtained.
        var serviceTransport: WireTransport? = null
        var associatedServiceTransport: WireTransport? = null

        try {
            val client: WhisperLinkTransport
            // Allows at most two attempts to reach a service. Callbacks get only one, because
            // serviceFound is set on the callback path and this ends the loop at its next check.
            var retry = 2
            if (secondary is WhisperLinkTransport) {
                client = secondary as WhisperLinkTransport
                // The remote route and device are recorded before any validation, so they are also
                // recorded for connections that are rejected later.
                val remoteDevice = client.remoteDevice()
                (primary as ThreadPoolRouter).registrar
                    .recordConnection(client.remoteRoute, remoteDevice)

                val sid = client.service.sid
                val threadPool = (primary as ThreadPoolRouter).threadPool
                // The active thread count is read under the pool's monitor and is used only in the
                // log line.
                val threads = synchronized(threadPool) { threadPool.activeThreads.get() }
                PlatformLogger.info(
                    (primary as ThreadPoolRouter).tag,
                    String.format(
                        "Forwarding connection to Service: %s from Device: %s Connection Id: %s Channel: %s Threads: %d",
                        sid,
                        client.device.uuid,
                        client.connectionId,
                        client.channel,
                        threads
                    ),
                    null
                )

                // Throws WireTransportException, with the client's response code already set, if
                // any access rule fails.
                val sih = validateService(sid, client)
                var serviceFound = false

                while (true) {
                    if (!serviceFound && retry > 0) {
                        retry--
                        val myContext = sih.flags
                        if (WhisperUtils.isCallback(sih)) {
                            serviceTransport = connectToCallback(client, sid, myContext)
                            serviceFound = true
                        } else {
                            serviceTransport = connectToService(client, sid, myContext)
                            // The associated service transport is looked up only when the client
                            // also brought an associated transport.
                            if (client.associatedTransport != null) {
                                associatedServiceTransport =
                                    (primary as ThreadPoolRouter).registrar.findTransport(sid)
                            }
                        }
                        try {
                            bridgeTransports(client, serviceTransport, associatedServiceTransport)
                            client.completeSetup()
                            PlatformLogger.metric(STW2_SERVER_CONNECTION_SETUP_TIME, 3, 0.0)
                            // Success leaves the method at once. Nothing reaches the catch-all, so
                            // no transport is closed.
                            return
                        } catch (e: ConnectionSetupException) {
                            PlatformLogger.metric(
                                "ROUTER_WPTE_ERROR_CODE_" + e.code + "_" + (primary as ThreadPoolRouter).channel,
                                1,
                                1.0
                            )

                            PlatformLogger.metric(STW2_SERVER_CONNECTION_SETUP_TIME, 4, 0.0)
                            // Code 1002 maps to response code 503, and every other code maps to
                            // 500. The exception is rethrown to the catch-all below, which closes
                            // the transports.
                            if (e.code != 1002) {
                                client.responseCode = 500
                            } else {
                                client.responseCode = 503
                            }
                            throw e
                        } catch (e: WireTransportException) {
                            PlatformLogger.metric(STW2_SERVER_CONNECTION_SETUP_TIME, 4, 0.0)
                            val type = e.type
                            // Any type other than 1 fails the connection with 500. Type 1 removes
                            // the registration and tries again while attempts remain. Trace: a
                            // service fails with type 1 twice, retry falls to 0, and the code
                            // below throws with 500.
                            if (type != 1) {
                                PlatformLogger.metric(
                                    "ROUTER_TTE_ERROR_CODE_" + type + "_" + (primary as ThreadPoolRouter).channel,
                                    1,
                                    1.0
                                )
                                client.responseCode = 500
                                throw e
                            }
                            PlatformLogger.info(
                                (primary as ThreadPoolRouter).tag,
                                "Unable to connect to service, deregistering: $sih",
                                null
                            )
                            if (WhisperUtils.isCallback(
                                    sih
                                )
                            ) {
                                PlatformLogger.metric(
                                    "ROUTER_TTE_ERROR_CODE_CALLBACK_NOT_PRESENT_" + (primary as ThreadPoolRouter).channel,
                                    1,
                                    1.0
                                )
                                (primary as ThreadPoolRouter).registrar.removeCallback(sih.sid)
                            } else {
                                PlatformLogger.metric(
                                    "ROUTER_TTE_ERROR_CODE_SERVICE_NOT_PRESENT_" + (primary as ThreadPoolRouter).channel,
                                    1,
                                    1.0
                                )
                                (primary as ThreadPoolRouter).registrar.removeService(sih)
                            }
                            // Goes back to the loop check. Once attempts run out, or after a
                            // callback has been tried, control falls through to the final failure.
                            continue
                        }
                    }
                    // Reached only when the loop condition is false. The exception thrown here is
                    // caught by the catch-all in this method.
                    client.responseCode = 500
                    throw WireTransportException("Can't connect to the service after retry, sid=$sid")
                }
            } else {
                // An incoming transport of any other type is rejected, and no response code is
                // set.
                throw WireTransportException(
                    "Wrong TTransport returned from server.  Does not implement " +
                            "TWhisperLinkTransport."
                )
            }
        } catch (e: Exception) {
            // Every Exception ends here and is logged. The service and associated transports are
            // closed if they were obtained, and the incoming transport last.
            PlatformLogger.info((primary as ThreadPoolRouter).tag, "Connection received but execution failed", e)
            if (serviceTransport != null) {
                serviceTransport.close()
            }
            if (associatedServiceTransport != null) {
                associatedServiceTransport.close()
            }
            if (secondary != null) {
                (secondary as WireTransport?)!!.close()
            }
        }
    }

    /**
     * Looks up the cached item for the id in secondary under the cache container's lock. If the
     * item exists and is eligible, the method records it and its launched job under the same key
     * while holding the scheduler's lock. A later call for the same id replaces both map entries.
     */
    private fun storeAndSchedule() {
        val getDeviceGraphTask = primary as ConstraintScheduler
        val cacheContainer = getDeviceGraphTask.workRuntime.cacheContainer
        val deviceDotId = secondary as String
        var cacheItem: CacheItem?
        synchronized(cacheContainer.lock) {
            val cacheEntry = cacheContainer.find(deviceDotId)
            // The entry may exist without an item, and that case counts as missing.
            cacheItem = if (cacheEntry == null) null else cacheEntry.item
        }

        if (null != cacheItem && cacheItem!!.isEligible()) {
            val deviceGraphResultHolder = (primary as ConstraintScheduler).lock
            // The item and its job are both written under this one lock, so the two maps are
            // updated together.
            synchronized(deviceGraphResultHolder) {
                (primary as ConstraintScheduler).trackedItems[WorkIds.keyOf(
                    cacheItem!!
                )] = cacheItem!!
                val scheduler = primary as ConstraintScheduler
                val job: CompletableJob = ConnectionJobFactory.launch(
                    scheduler.constraintsTracker,
                    cacheItem!!, (scheduler.taskExecutor as TaskExecutor).dispatcher, scheduler
                )
                (primary as ConstraintScheduler).jobs[WorkIds.keyOf(cacheItem!!)] = job
            }
        }
    }

    /**
     * drainQueue catches only RuntimeException, so an Error leaves it with the state still 4.
     * Without this reset, every later drainQueue call would return at the state-4 check without
     * running queued tasks.
     */
    private fun runGuarded() {
        try {
            drainQueue()
        } catch (e: Error) {
            synchronized((primary as SequentialExecutor).queue) {
                (primary as SequentialExecutor).state = 1
            }
            throw e
        }
    }

    /**
     * Ends when the connection thread is interrupted or a parse, crypto or write step throws.
     * After that, every open stream is closed, the map is cleared, and waiters on the connection
     * are woken after active is set to false. Frames that fail either integrity check are skipped
     * without any reply.
     */
    private fun processTransportMessages() {
        while (!(secondary as DeviceConnection).connectionThread.isInterrupted) {
            try {
                val message = ProtocolMessage.parse((secondary as DeviceConnection).input)
                // A frame is accepted only if its magic is the bitwise complement of its command.
                // For example, command 0x00000001 needs magic 0xFFFFFFFE.
                if (message.command != message.magic.inv()) {
                    continue
                }
                // An empty payload is not checked. For a non-empty one, each byte counts as
                // unsigned: bytes 0x01 and 0xFF sum to 1 + 255 = 256, where the signed -1 would
                // have given 0.
                if (message.payloadLength != 0) {
                    // Sum of the payload bytes read as unsigned values
                    var checksum = 0
                    for (value in message.payload) {
                        checksum += value.toInt() and 0xff
                    }
                    if (checksum != message.checksum) {
                        continue
                    }
                }
                when (message.command) {
                    // These three commands act on a single stream. They are ignored until the
                    // connection is marked connected, and when arg1 names no open stream.
                    1163086915, 1163154007, 1497451343 -> {
                        if (!(primary as DeviceConnection).connected) {
                            continue
                        }
                        val stream =
                            (secondary as DeviceConnection).openStreams[message.arg1] as DataStream? ?: continue
                        synchronized(stream) {
                            val command = message.command
                            // Stores the peer's stream id from arg0, marks the stream writable,
                            // and wakes one thread waiting on the stream's monitor.
                            if (command == 1497451343) {
                                stream.remoteId = message.arg0
                                stream.writeReady.set(true)
                                (stream as java.lang.Object).notify()
                            } else if (command == 1163154007) {
                                // Queues the payload and wakes every reader. A reply frame
                                // carrying this stream's local and remote ids is then written and
                                // flushed while the stream lock is still held.
                                val payload = message.payload
                                synchronized(stream.readQueue) {
                                    stream.readQueue.add(payload)
                                    (stream.readQueue as java.lang.Object).notifyAll()
                                }
                                val packet = Protocol.generateMessage(1497451343, stream.localId, stream.remoteId, null)
                                val connection = stream.connection
                                connection.output.write(packet)
                                connection.output.flush()
                            } else if (command == 1163086915) {
                                (primary as DeviceConnection).openStreams.remove(message.arg1)
                                stream.notifyClose()
                            }
                        }
                    }

                    // Only frames with arg0 equal to 1 are answered. The first one gets a reply
                    // with arg0 2 carrying the signed payload. Every later one gets a reply with
                    // arg0 3 carrying the encoded public key.
                    1213486401 -> if (message.arg0 == 1) {
                        val connection = primary as DeviceConnection
                        val key: ByteArray
                        if (connection.sentSignature) {
                            key = Protocol.generateMessage(1213486401, 3, 0, connection.crypto.encodedPublicKey())
                        } else {
                            val crypto = connection.crypto
                            val payload = message.payload
                            val cipher = Cipher.getInstance("RSA/ECB/NoPadding")
                            cipher.init(Cipher.ENCRYPT_MODE, crypto.keyPair.private)
                            // With this unpadded RSA cipher, the padding bytes passed to update
                            // and the payload passed to doFinal are combined into one block, which
                            // is encrypted with the private key.
                            cipher.update(KeyPairCrypto.SIGNATURE_PADDING)
                            key = Protocol.generateMessage(1213486401, 2, 0, cipher.doFinal(payload))
                            (primary as DeviceConnection).sentSignature = true
                        }
                        (primary as DeviceConnection).output.write(key)
                        (primary as DeviceConnection).output.flush()
                    }

                    // Marks the connection as connected and wakes every thread waiting on the
                    // connection's monitor.
                    1314410051 -> synchronized(primary!!) {
                        (primary as DeviceConnection).connected = true
                        (primary as java.lang.Object).notifyAll()
                    }

                    else -> {
                    }
                }
            } catch (e: Exception) {
                // Any exception ends the read loop, and the cleanup below runs next.
                break
            }
        }
        // Close failures are ignored, so one broken stream does not stop the others from closing.
        synchronized(primary as DeviceConnection) {
            val streams = (secondary as DeviceConnection).openStreams
            for (stream in streams.values) {
                try {
                    (stream as DataStream).close()
                } catch (e: IOException) {
                    // closing is best effort
                }
            }
            streams.clear()
            (primary as java.lang.Object).notifyAll()
            (primary as DeviceConnection).active = false
        }
    }

    /**
     * Runs primary, then releases the resource under its lock, even if run threw. An exception
     * from run still propagates after the release.
     */
    private fun runAndRelease() {
        try {
            (primary as Runnable).run()
        } finally {
            synchronized((secondary as ResourceReleaser).lock) {
                (secondary as ResourceReleaser).release()
            }
        }
    }

    /**
     * Copies the incoming connection's header values to the service transport when that is
     * allowed, opens the service transport, and starts one pumping task per direction on the
     * router's pool. A third task is added for the associated transports when both sides have one.
     * If the pool rejects a task, the method throws ConnectionSetupException(1001), which
     * handleIncomingConnection turns into response code 500.
     */
    fun bridgeTransports(
        tWhisperLinkTransport: WhisperLinkTransport,
        serviceTransport: WireTransport,
        associatedServiceTransport: WireTransport?
    ) {
        val router = primary as ThreadPoolRouter
        val isWhisperLinkTransport = serviceTransport is WhisperLinkTransport
        if (isWhisperLinkTransport) {
            val remoteToServiceTransport = serviceTransport as WhisperLinkTransport
            // When copying headers is not allowed, only an error is logged. The transport is still
            // opened and bridged with its own headers.
            if (remoteToServiceTransport.headerTransferAllowed) {
                // Copy the header values from the incoming transport to the one connected to the service
                remoteToServiceTransport.service.sid = tWhisperLinkTransport.service.sid
                val incomingDevice = tWhisperLinkTransport.device
                val serviceDevice = remoteToServiceTransport.device
                serviceDevice.uuid = incomingDevice.uuid
                serviceDevice.friendlyName = incomingDevice.friendlyName
                // Routes and extras go through the device's apply methods rather than being
                // assigned as a single field.
                serviceDevice.applyRoutes(incomingDevice.routes)
                serviceDevice.applyExtras(incomingDevice.extras)
                remoteToServiceTransport.callerId = tWhisperLinkTransport.callerId
                remoteToServiceTransport.channel = tWhisperLinkTransport.channel
                remoteToServiceTransport.sessionId = tWhisperLinkTransport.sessionId
                remoteToServiceTransport.hostAddress = tWhisperLinkTransport.hostAddress
                // Any pending response on the service transport is cleared, because nothing is
                // copied into it.
                remoteToServiceTransport.pendingResponse = null
                remoteToServiceTransport.connectionId = tWhisperLinkTransport.connectionId
                remoteToServiceTransport.timestamp = tWhisperLinkTransport.timestamp
                remoteToServiceTransport.protocolVersion = tWhisperLinkTransport.protocolVersion
                remoteToServiceTransport.remoteRoute = tWhisperLinkTransport.remoteRoute
                remoteToServiceTransport.userId = tWhisperLinkTransport.userId
                remoteToServiceTransport.appId = tWhisperLinkTransport.appId
                remoteToServiceTransport.appVersion = tWhisperLinkTransport.appVersion
                remoteToServiceTransport.platformName = tWhisperLinkTransport.platformName
                remoteToServiceTransport.features = tWhisperLinkTransport.features
                remoteToServiceTransport.appConnectionInfo = tWhisperLinkTransport.appConnectionInfo
                remoteToServiceTransport.directAppConnection = tWhisperLinkTransport.directAppConnection
                PlatformLogger.debug(
                    "TWhisperLinkTransport",
                    "isAuthenticationFeatureTransport - transport:" + remoteToServiceTransport.innerTransport,
                    null
                )
            } else {
                PlatformLogger.error(
                    "TWhisperLinkTransport",
                    "Attempting to change header values incorrectly.",
                    null
                )
            }
        }

        // Opened after the header copy, so the copied values are already set when the open
        // happens.
        serviceTransport.open()

        if (isWhisperLinkTransport) {
            val remoteToServiceTransport = serviceTransport as WhisperLinkTransport
            // For a direct app connection, the service transport's connection info is read after
            // open and returned to the caller in an extra header. The header map is created on
            // first use.
            if (tWhisperLinkTransport.directAppConnection) {
                val clientInformation = remoteToServiceTransport.appConnectionInfo
                if (tWhisperLinkTransport.extraHeaders == null) {
                    tWhisperLinkTransport.extraHeaders = HashMap(1)
                }
                tWhisperLinkTransport.extraHeaders.put("x-amzn-app-conn-info", clientInformation)
            }
        }

        try {
            val externalTag = "Ext-Svc:" + tWhisperLinkTransport.connectionId
            // Each bridge task is tagged with the connection id and its direction, so the two
            // pumps of one connection can be told apart.
            router.threadPool.execute(
                TransportBridge(
                    tWhisperLinkTransport,
                    serviceTransport,
                    "External->Service Connection Id: " + tWhisperLinkTransport.connectionId
                ),
                externalTag
            )

            val serviceTag = "Svc-Ext:" + tWhisperLinkTransport.connectionId
            router.threadPool.execute(
                TransportBridge(
                    serviceTransport,
                    tWhisperLinkTransport,
                    "Service->External Connection Id: " + tWhisperLinkTransport.connectionId
                ),
                serviceTag
            )

            // The associated path gets a bridge in one direction only. Its transport is opened
            // just before that bridge is submitted.
            if (associatedServiceTransport != null && tWhisperLinkTransport.associatedTransport != null) {
                associatedServiceTransport.open()
                val associatedTag = "Assoc-Svc:" + tWhisperLinkTransport.connectionId
                router.threadPool.execute(
                    TransportBridge(
                        tWhisperLinkTransport.associatedTransport,
                        associatedServiceTransport,
                        "External(Associated)->Service"
                    ),
                    associatedTag
                )
            }
        } catch (e: RejectedExecutionException) {
            // A rejected task ends the setup with code 1001. Tasks that were already accepted are
            // not cancelled here.
            PlatformLogger.error(
                router.tag,
                "Transport bridge thread pool full. Connection Id: " + tWhisperLinkTransport.connectionId + " Cannot execute connection :" + e.message,
                null
            )
            throw ConnectionSetupException(1001)
        }
    }

    /**
     * Returns the registered transport for the callback. If there is none, the callback
     * registration is removed and the client gets 404 before the exception is thrown.
     */
    fun connectToCallback(client: WhisperLinkTransport, sid: String, flags: Int): WireTransport {
        val router = primary as ThreadPoolRouter
        val transport = router.registrar.findTransport(sid)
        if (transport == null) {
            router.registrar.removeCallback(sid)
            client.responseCode = 404
            throw WireTransportException(Texts.concat("No running callback found for connection, sid=", sid))
        }
        return transport
    }

    /**
     * There are three cases. With no launcher, a missing non-system service is logged. With a
     * launcher and a non-system service, the service is launched or its launch awaited. With a
     * launcher and a system service, an error is logged. All three end with the same transport
     * lookup, which throws 404 if no transport is found.
     */
    fun connectToService(client: WhisperLinkTransport, sid: String, flags: Int): WireTransport {
        val registrar = (primary as ThreadPoolRouter).registrar
        val timeout = ThreadPoolRouter.SERVICE_LAUNCH_TIMEOUT
        val launcher = registrar.launchers.get(sid) as ServiceLauncher?
        val systemService = registrar.systemServices.containsKey(sid)
        run launch@{
            if (launcher == null) {
                if (!systemService && !WhisperUtils.isSystemService(sid)) {
                    PlatformLogger.error(
                        "RegistrarService",
                        "Expected startAndWait to launch a service, service not found for: $sid",
                        null
                    )
                }
            } else if (!systemService && !WhisperUtils.isSystemService(sid)) {
                // The launcher's monitor is held while checking, launching and waiting. Concurrent
                // connections to the same service therefore wait here rather than each starting a
                // launch.
                synchronized(launcher) {
                    if (registrar.runningServices.containsKey(sid)) {
                        PlatformLogger.debug("RegistrarService", "$sid is already running. Not starting it again.", null)
                        // Leaves the launch block only, skipping the wait and the log line below,
                        // and goes on to the transport lookup.
                        return@launch
                    }
                    synchronized(registrar.startingServices) {
                        // add returns false when another thread has already started this service.
                        // In that case this thread only waits.
                        if (registrar.startingServices.add(sid)) {
                            launcher.launch()
                        } else {
                            PlatformLogger.debug(
                                "RegistrarService",
                                "$sid is already being started. Waiting for it to start.",
                                null
                            )
                        }
                    }
                    PlatformLogger.trace()
                    try {
                        var currentTimeMillis = System.currentTimeMillis()
                        PlatformLogger.metric("SERVICE_LAUNCH_TIME_$sid", 2, 0.0)
                        var remaining = timeout
                        // wait releases the launcher's monitor, and runningServices is checked
                        // again after every wake. Example: with a timeout of 5000 and a wake after
                        // 1200 ms, remaining becomes 3800. The loop also stops if remaining rises
                        // above the timeout, which only happens when the clock reads earlier than
                        // it did at the previous wait.
                        while (remaining > 0L && remaining <= timeout && !registrar.runningServices.containsKey(sid)) {
                            PlatformLogger.debug("RegistrarService", "Waiting on service $sid to launch", null)
                            (launcher as java.lang.Object).wait(remaining)
                            val now = System.currentTimeMillis()
                            val diff = now - currentTimeMillis
                            remaining -= diff
                            PlatformLogger.debug("RegistrarService", "diff=$diff, remaining timeout=$remaining", null)
                            currentTimeMillis = now
                        }
                        if (!registrar.runningServices.containsKey(sid)) {
                            PlatformLogger.metric("SERVICE_LAUNCH_TIME_$sid", 4, 0.0)
                            PlatformLogger.metric("SERVICE_LAUNCH_TIMED_OUT_$sid", 1, 1.0)
                            PlatformLogger.error("RegistrarService", "$sid timed out trying to launch.", null)
                            // On timeout, the metrics and error are recorded and
                            // WireTransportException is thrown. handleIncomingConnection treats it
                            // like any other transport error.
                            throw WireTransportException("$sid timed out trying to launch.")
                        }
                        PlatformLogger.metric("SERVICE_LAUNCH_TIME_$sid", 3, 0.0)
                        PlatformLogger.debug("RegistrarService", "$sid successfully launched, continuing", null)
                    } finally {
                        // The sid is always removed from startingServices, even after a timeout,
                        // so a later connection can try the launch again.
                        synchronized(registrar.startingServices) {
                            registrar.startingServices.remove(sid)
                        }
                    }
                }
                PlatformLogger.debug(
                    "RegistrarService",
                    "Service $sid has launched, continuing to process connection",
                    null
                )
            } else {
                PlatformLogger.error("RegistrarService", "Bad SID found attempting to start system service: $sid", null)
            }
        }
        val transport = (primary as ThreadPoolRouter).registrar.findTransport(sid)
        if (transport == null) {
            PlatformLogger.warning((primary as ThreadPoolRouter).tag, "Service is null: $sid", null)
            client.responseCode = 404
            throw WireTransportException(Texts.concat("No running service found for connection, sid=", sid))
        }
        return transport
    }

    /**
     * Checks the rules in a fixed order, and the first one that fails sets the response code and
     * throws. An unknown device with symmetric discovery gets 505. A local-only service gets 404.
     * An encryption setting that does not match the router's secure flag gets 404. A direct app
     * connection that the service does not allow gets 506.
     */
    fun validateService(sid: String, client: WhisperLinkTransport): ServiceInfo {
        val router = primary as ThreadPoolRouter
        var info = router.registrar.directory.lookup(WhisperUtils.localDevice(), sid)
        // An unregistered sid gets a new ServiceInfo named SERVICE_UNKNOWN, and the checks below
        // run on that object's values.
        if (info == null) {
            info = ServiceInfo()
            info.sid = "SERVICE_UNKNOWN"
        }
        val deviceUuid = client.device.uuid
        val symmetric = PlatformLogger.hasFlag(info.flags, ServiceFlag.SYMMETRIC_DISCOVERY)
        PlatformLogger.debug(router.tag, "Service: " + info.sid + " requires symmetric discovery=" + symmetric, null)
        if (symmetric && WhisperUtils.findDevice(deviceUuid) == null) {
            client.responseCode = 505
            throw WireTransportException(Texts.concat("Incoming connection is from unknown device=", deviceUuid))
        }
        if (PlatformLogger.hasFlag(info.access, ServiceFlag.LOCAL_ONLY)) {
            client.responseCode = 404
            throw WireTransportException(MessageBuilder.concat("Local service ", sid, " can't be executed from remote device!"))
        }
        // The check fails in both directions: an encrypted service on an insecure router, and an
        // unencrypted service on a secure router.
        if (PlatformLogger.hasFlag(info.security, ServiceFlag.ENCRYPTED) != router.secure) {
            client.responseCode = 404
            throw WireTransportException("This service requires a secure connection.")
        }
        if (client.directAppConnection && !PlatformLogger.hasFlag(info.flags, ServiceFlag.ALLOW_DIRECT_APP)) {
            client.responseCode = 506
            throw WireTransportException("Service does not allow direct application connection")
        }
        return info
    }

    /**
     * Only kinds 21 and 25 have custom text. Every other kind uses Object.toString.
     */
    override fun toString(): String {
        return when (kind) {
            21 -> {
                val helper = ObjectFormatting.describe(this)
                // A new entry holding the FutureCallback from primary is linked after the helper's
                // current last entry, and becomes the new last entry.
                val entry = ValueEntry()
                (helper.last as ValueEntry).next = entry
                helper.last = entry
                entry.value = primary as FutureCallback<*>
                helper.toString()
            }
            25 -> {
                // While drainQueue is running a task, that task is shown. Otherwise the executor's
                // state code 1 to 4 is shown by name, and any other code prints as null.
                val currentlyRunning: Runnable? = secondary as Runnable?
                if (currentlyRunning != null) {
                    "SequentialExecutorWorker{running=$currentlyRunning}"
                } else {
                    "SequentialExecutorWorker{state=" + when ((primary as SequentialExecutor).state) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null"
                    } + "}"
                }
            }
            else -> super.toString()
        }
    }

    /**
     * Puts the arguments in the primary constructor's order: secondaryValue becomes secondary and
     * taskKind becomes kind. flag is not stored.
     */
    constructor(secondaryValue: Any?, flag: Boolean, primaryValue: Any?, taskKind: Int) : this(taskKind, primaryValue, secondaryValue) {
    }

    /**
     * Builds a kind 25 worker for the executor. secondary starts as null, so toString shows the
     * state until the first task is polled.
     */
    constructor(executor: SequentialExecutor) : this(25, executor, null) {
    }

    /**
     * Builds a kind 1 job with the animator as primary and the view as secondary. params and spec
     * are not stored.
     */
    constructor(view: View, params: AnimationParams, spec: TransitionSpec, animator: ValueAnimator) : this(1, animator, view) {
    }
}
