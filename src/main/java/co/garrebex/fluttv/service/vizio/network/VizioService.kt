/*
 * Holds one shared Retrofit VizioClient for a TV. configService builds it for a base URL and an
 * optional token, replacing any earlier client, so configService must run before vizioClient is
 * read; a lateinit property throws when read unset. Every request then goes through the OkHttp
 * client built here, with its own TLS setup and a header interceptor.
 */
package co.garrebex.fluttv.service.vizio.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * The Retrofit client of the TV that VizioManager talks to. A TV serves HTTPS with its own
 * self-signed certificate, so that certificate is accepted; the auth token goes in the AUTH header.
 */
class VizioService private constructor() {
    lateinit var vizioClient: VizioClient
        private set

    fun configService(url: String, authToken: String?) {
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), SecureRandom()) }
        val client = OkHttpClient.Builder()
            .sslSocketFactory(ssl.socketFactory, trustAll)
            .hostnameVerifier { _, _ -> true }
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // A null or blank token sends requests with no AUTH header at all.
                if (!authToken.isNullOrBlank()) request.header("AUTH", authToken)
                chain.proceed(request.build())
            }
            .build()
        // Retrofit rejects a base URL whose path does not end in "/". The Gson converter maps the
        // models' SerializedName keys to and from JSON bodies.
        vizioClient = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(VizioClient::class.java)
    }

    companion object {
        val instance: VizioService = VizioService()
    }
}
