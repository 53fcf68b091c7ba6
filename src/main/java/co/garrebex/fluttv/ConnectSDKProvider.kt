package co.garrebex.fluttv

import android.content.Context
import co.garrebex.fluttv.community.ConnectSdkImp

/**
 * Makes the library's ConnectSDK for an app, with the app's Cast receiver id.
 */
object ConnectSDKProvider {
    fun provideConnectSDK(context: Context, castAppId: String?): ConnectSDK = ConnectSdkImp(context, castAppId)
}
