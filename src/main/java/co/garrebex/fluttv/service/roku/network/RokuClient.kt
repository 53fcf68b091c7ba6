/*
 * Declares, as Retrofit suspend functions, the HTTP endpoints that a device at the configured base
 * URL answers: GET queries and POST commands for launching, key presses and input. Every call
 * returns the raw Response, so a non-2xx status does not throw, and callers check the status and
 * read the body themselves.
 */
package co.garrebex.fluttv.service.roku.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import okhttp3.ResponseBody

interface RokuClient {

    @GET("/query/device-info")
    suspend fun queryDeviceInfo(): Response<ResponseBody>

    @GET("/query/media-player")
    suspend fun queryMediaPlayer(): Response<ResponseBody>

    @GET("/query/apps")
    suspend fun queryApps(): Response<ResponseBody>

    @GET("/query/active-app")
    suspend fun queryActiveApps(): Response<ResponseBody>

    @POST("/launch/{id}")
    suspend fun launchApp(@Path("id") id: String): Response<ResponseBody>

    @POST("/launch/{id}")
    suspend fun launchApp(@Path("id") id: String, @QueryMap queries: Map<String, String>): Response<ResponseBody>

    /**
     * Posts to the fixed launch path with the given id as the contentID query, so id "abc" gives
     * /launch/11?contentID=abc.
     */
    @POST("/launch/11")
    suspend fun install(@Query("contentID")id: String): Response<ResponseBody>

    @POST("/keypress/{key}")
    suspend fun keypress(@Path("key") key: String): Response<ResponseBody>

    @POST("/keydown/{key}")
    suspend fun keydown(@Path("key") key: String): Response<ResponseBody>

    @POST("/keyup/{key}")
    suspend fun keyup(@Path("key") key: String): Response<ResponseBody>

    @POST("/input")
    suspend fun input(@QueryMap queries: Map<String, String>): Response<ResponseBody>
}
