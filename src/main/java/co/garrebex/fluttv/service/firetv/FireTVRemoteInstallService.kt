/*
 * Singleton wrapping a remote-install discovery framework. initialize stores the application
 * context on a Channel2 controller. startDiscovery registers this object's listener and binds the
 * task queue, and discovered services collect in deviceList until reported lost. Callers take a
 * service from discoveredDevices and pass it to checkInstalledPackageVersion, which blocks on a
 * version query, or to installPackage, which reports through a callback; both cast it to
 * DiscoveredInstallService and submit a ServiceTask to its handler. stopDiscovery detaches the
 * listener, removes the registrar listener through a platform connection and shuts the adapter
 * down. initialize must run first; otherwise the discovery methods only log an error.
 */
package co.garrebex.fluttv.service.firetv

import timber.log.Timber
import platform.task.PlatformPaint

import connection.PlatformFactory
import connection.ServiceDescription

import tasks.ServiceTask

import install.PackageInstallCall

import remoteinstall.Channel2
import remoteinstall.DiscoveryListener
import remoteinstall.RemoteFuture
import remoteinstall.RemoteInstallService

import install.DiscoveredInstallService
import install.InstallDiscovery
import install.InstallFutureTask
import install.InstallServiceListener

import query.VersionQuery

import registrar.ListenerHolder


import android.content.Context
import android.util.Log

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

import client.TvPlayer

/**
 * Service class to discover and install packages on Fire TV devices.
 */
object FireTVRemoteInstallService {

    /**
     * Created once by initialize; while it is null, startDiscovery and stopDiscovery do nothing
     * beyond logging.
     */
    private var controller: Channel2? = null

    private val deviceList = mutableListOf<RemoteInstallService>()

    /**
     * Returns the backing list itself as a read-only view, not a copy, so holders see later
     * additions and removals.
     */
    val discoveredDevices: List<RemoteInstallService>
        get() = deviceList

    /**
     * Initialize the remote-install adapter with application context.
     * This method must be called before any other operations.
     *
     * @param context Application context
     */
    fun initialize(context: Context) {
        // Repeat calls keep the first controller and its context.
        if (controller == null) {
            // The application context is stored instead of the given one so that a process-wide
            // singleton does not hold on to an Activity.
            val applicationContext: Context? = context.applicationContext
            controller = Channel2().also { it.context = applicationContext }

            Timber.tag("FireTVRemoteInstallService")
            Timber.d("")
        } else {
            Timber.tag("FireTVRemoteInstallService")
            Timber.d("")
        }
    }

    /**
     * Start discovery for remote install services.
     */
    fun startDiscovery() {
        Timber.tag("FireTVRemoteInstallService")
        Timber.d("")
        // Without a controller nothing is registered and only an error is logged.
        controller?.let { ctrl ->
            InstallDiscovery.clientCallback = discoveryListener
            InstallDiscovery.registrar = ServiceDescription("amzn.wp.install")
            PlatformPaint.bind(ctrl.context, InstallDiscovery.taskQueue)
        } ?: Timber.e("%s", "Controller not initialized. Call initialize() first.")
    }

    /**
     * Discovery listener for remote install services.
     */
    private val discoveryListener =
        object : DiscoveryListener {
            override fun installServiceDiscovered(remoteInstallService: RemoteInstallService) {
                // Duplicate reports are ignored, so each service appears at most once, as judged
                // by RemoteInstallService equality.
                if (deviceList.contains(remoteInstallService)) return
                deviceList.add(remoteInstallService)
                Timber.tag("FireTVRemoteInstallService")
                remoteInstallService.toString()
                Timber.d("")
            }

            override fun installServiceLost(remoteInstallService: RemoteInstallService) {
                // A loss report for a service that was never recorded is a no-op.
                if (!deviceList.contains(remoteInstallService)) return
                deviceList.remove(remoteInstallService)
                Timber.tag("FireTVRemoteInstallService")
                remoteInstallService.toString()
                Timber.d("")
            }

            override fun discoveryFailure() {
                Timber.e("%s", "Failed to discover devices")
            }
        }

    /**
     * Stop discovery for remote install services.
     */
    fun stopDiscovery() {
        controller?.let {
            // Clearing the callback first stops discovered or lost events from changing deviceList
            // during shutdown; entries already in deviceList are kept.
            InstallDiscovery.clientCallback = null
            Log.i("K4.f", "shutdownAdapter - Init")
            if (InstallDiscovery.adapter != null) {
                Log.i("K4.f", "shutdownAdapter - Enter")
                try {
                    Log.i("K4.f", "removeRegistrarListener - Enter")
                    val connection = PlatformFactory.openConnection()
                    try {
                        val client = connection.obtainClient() as TvPlayer
                        if (InstallDiscovery.adapter != null) {
                            synchronized(InstallDiscovery.lock) {
                                client.removeRegistrarListener(
                                    (InstallDiscovery.adapter.findComponent(InstallServiceListener::class.java) as ListenerHolder).listener
                                )
                                Log.i("K4.f", "removeRegistrarListener - Exit")
                            }
                        }
                    } finally {
                        // The connection is closed even when the cast or the listener removal
                        // throws.
                        connection.close()
                    }
                } catch (e: Exception) {
                    // Any failure in listener removal is logged and swallowed, so the adapter
                    // below is still shut down and cleared.
                    Log.e("K4.f", "Exception msg= ", e)
                }
                InstallDiscovery.adapter.shutdown()
                InstallDiscovery.adapter = null
                Log.i("K4.f", "shutdownAdapter - Exit")
            }
            // Unbinding happens whenever a controller exists, whether or not an adapter was
            // present.
            PlatformPaint.unbind(InstallDiscovery.taskQueue)
        } ?: run {
            Timber.e("%s", "Controller not initialized. Call initialize() first.")
        }
    }

    /**
     * Check if a specific package is installed on the remote device and get its version.
     *
     * @param remoteInstallService The remote install service to use
     * @param packageName The package name to check
     * @return True if the package is installed, false if not installed
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun checkInstalledPackageVersion(
        remoteInstallService: RemoteInstallService,
        packageName: String
    ): Boolean {
        // Unchecked cast: a service that is not a DiscoveredInstallService throws
        // ClassCastException here.
        remoteInstallService as DiscoveredInstallService
        val checkTask = VersionQuery(remoteInstallService, packageName)
        val task = remoteInstallService.handler.submit(ServiceTask(
            1,
            remoteInstallService,
            checkTask,
            "Cannot get installed package version from remote install service"
        )) as RemoteFuture
        // Blocks the calling thread until the query completes; any result other than the string
        // PACKAGE_NOT_INSTALLED counts as installed, and a failed query surfaces as the declared
        // ExecutionException.
        return task.get() != "PACKAGE_NOT_INSTALLED"
    }

    /**
     * Install a package on a discovered Fire TV device.
     *
     * @param remoteInstallService The remote install service to use
     * @param asin The ASIN of the package to install
     * @param onComplete Callback to be called when installation completes or fails
     */
    fun installPackage(
        remoteInstallService: RemoteInstallService,
        asin: String,
        onComplete: (success: Boolean, exception: Exception?) -> Unit
    ) {
        remoteInstallService as DiscoveredInstallService
        var installTask = PackageInstallCall(asin, 1)
        val task = remoteInstallService.handler.submit(ServiceTask(
            1,
            remoteInstallService,
            installTask,
            "Cannot install product from remote install service"
        )) as RemoteFuture
        // Deferred path: when the future finishes later, the owner callback hands it to
        // completeInstall.
        val callback = InstallFutureTask.FutureTaskOwner { future -> completeInstall(onComplete, future) }
        val t = task as InstallFutureTask
        // Checking isDone and assigning owner in one block synchronized on the task means the
        // result goes either straight to completeInstall here, on the caller's thread, or later
        // through the owner callback.
        synchronized(t) {
            val task = t
            if (task.isDone) {
                completeInstall(onComplete, t)
            } else {
                t.owner = callback
            }
        }
    }
    /**
     * get() rethrows any failure, so the callback receives (true, null) on success and (false,
     * exception) for any Exception, including the ExecutionException that wraps an install error.
     */
    private fun completeInstall(
        completeCallback: (Boolean, Exception?) -> Unit,
        futureTask: Future<*>
    ) {
        try {
            futureTask.get()
            completeCallback.invoke(true, null)
        } catch (e: Exception) {
            Timber.e("%s", "Error installing package: $e")
            completeCallback.invoke(false, e)
        }
    }

}
