package co.garrebex.fluttv.service.roku.network

import Kd.Response
import Nd.Field
import Nd.GET
import Nd.Path
import Nd.POST
import Nd.QueryMap
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

/**
 * Paths begin with "/", so they resolve from the host root and drop any path in the base URL.
 */
interface RokuClient {

    @GET("/query/device-info")
    suspend fun queryDeviceInfo(): Response<ResponseBody>

    @GET("/query/media-player")
    suspend fun queryMediaPlayer(): Response<ResponseBody>

    @GET("/query/apps")
    suspend fun queryApps(): Response<ResponseBody>

    @GET("/query/active-app")
    suspend fun queryActiveApps(): Response<ResponseBody>

    /**
     * id is URL-encoded into the path.
     */
    @POST("/launch/{id}")
    suspend fun launchApp(@Path("id") id: String): Response<ResponseBody>

    @POST("/launch/11")
    suspend fun install(@Field("contentID")id: String): Flow<Response<ResponseBody>>

    @POST("/input")
    suspend fun input(@QueryMap queries: Map<String, String>): Response<ResponseBody>
}
