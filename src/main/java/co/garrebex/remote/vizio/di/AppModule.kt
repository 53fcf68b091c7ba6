/*
 * Hand-written providers that build the app's dependencies from a Context or from other providers'
 * results. Most of them construct a new object on each call, so keeping a single instance is up to
 * the caller. The parameters set the order: providerConnectSDK feeds provideConnectApi, and
 * provideSharePreference and provideStoreKit feed provideStorekitManager, whose result feeds
 * provideAppInitializer.
 */
package co.garrebex.remote.vizio.di

import android.content.Context
import co.garrebex.fluttv.ConnectSDK
import co.garrebex.fluttv.ConnectSDKProvider
import co.garrebex.mlstorekit.MLStoreKit
import co.garrebex.mlstorekit.playstore.MLStoreKitImpl
import co.garrebex.remote.vizio.connectmanager.ConnectSDKApi
import co.garrebex.remote.vizio.connectmanager.ConnectSDKService
import co.garrebex.remote.vizio.data.global.AppInitializer
import co.garrebex.remote.vizio.data.global.StorekitManager
import co.garrebex.remote.vizio.data.local_storage.LocalStorage
import co.garrebex.remote.vizio.data.repository.ConnectSDKRepositoryImp
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import co.garrebex.remote.vizio.domain.repository.ConnectSDKRepository
import com.google.firebase.FirebaseApp

/**
 * Passed to ConnectSDKProvider on every call of providerConnectSDK.
 */
private const val CAST_SERVICE_ID = "YOUR_CAST_APP_ID"

private const val TAG = "AppModule"

object AppModule {

    fun providerConnectSDK(context: Context): ConnectSDK {
        return ConnectSDKProvider.provideConnectSDK(context, CAST_SERVICE_ID)
    }

    fun provideConnectApi(
        context: Context,
        connectSDK: ConnectSDK
    ): ConnectSDKApi {
        return ConnectSDKService(context, connectSDK)
    }

    /**
     * Returns the given implementation unchanged and only widens its type to the
     * ConnectSDKRepository interface.
     */
    fun provideConnectSDKRepository(repository: ConnectSDKRepositoryImp): ConnectSDKRepository {
        return repository
    }

    fun provideStoreKit(context: Context): MLStoreKit = MLStoreKitImpl(context)

    /**
     * The !! turns a null result from initializeApp into a NullPointerException here rather than
     * at a later use.
     */
    fun provideFirebase(context: Context): FirebaseApp = FirebaseApp.initializeApp(context)!!

    fun provideLocalStorage(context: Context): LocalStorage = LocalStorage(context)

    /**
     * Each call builds a new instance, and every construction reassigns SharePreferenceService's
     * shared prefs; all instances open the same preferences file.
     */
    fun provideSharePreference(context: Context): SharePreferenceService =
        SharePreferenceService(context)

    /**
     * The preferences service is passed as mlStorage, so StorekitManager reads and writes the same
     * shared file as every other SharePreferenceService.
     */
    fun provideStorekitManager(
        localStorage: SharePreferenceService,
        mlStoreKit: MLStoreKit
    ): StorekitManager {
        return StorekitManager(
            mlStorage = localStorage,
            mlStoreKit = mlStoreKit
        )
    }

    fun provideAppInitializer(storekitManager: StorekitManager): AppInitializer {
        return AppInitializer(storekitManager)
    }
}
