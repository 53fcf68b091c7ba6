/*
 * Builds one Retrofit instance for a device base URL and hands out RokuClient proxies from it.
 * configService sets up an OkHttp client that rebuilds each request, logs full bodies and gives up
 * after 2 seconds on connect or read, then stores the Retrofit in retrofitWithRetry. configService
 * must run before rokuClient is read, and the companion instance is the shared object that callers
 * configure.
 */
package co.garrebex.fluttv.service.roku.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.util.Log
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class ApiRukoService : CoreApiService {

    /**
     * Set only by a successful configService, so reading rokuClient before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var retrofitWithRetry: Retrofit

    companion object {
        var instance: ApiRukoService = ApiRukoService()
    }

    override fun configService(baseUrl: String, authen: String?) {
        try {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            // OKHttpClient
            val httpClient = OkHttpClient.Builder()
            // Rebuilds every request with a copy of its own headers
            httpClient.addInterceptor(Interceptor { chain ->
                val request = chain.request()
                val headers = request.headers.newBuilder().build()
                val newRequest = request.newBuilder().headers(headers).build()
                chain.proceed(newRequest)
            })
            httpClient.connectTimeout(2000, TimeUnit.MILLISECONDS)
            httpClient.readTimeout(2000, TimeUnit.MILLISECONDS)
            // Added after the header interceptor, so the log shows the rebuilt request.
            httpClient.addInterceptor(httpLoggingInterceptor)

            val okHttpClient = httpClient.build()
            retrofitWithRetry = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(okHttpClient)
                .build()
        } catch (ex: Exception) {
            // A failure here, such as Retrofit rejecting a malformed baseUrl, is only logged, so
            // any earlier Retrofit stays in place.
            Log.d("Error", ex.message.toString())
        }
    }

    /**
     * Each read calls create again and returns a new proxy over the same client.
     */
    val rokuClient: RokuClient
        get() = retrofitWithRetry.create(RokuClient::class.java)
}
