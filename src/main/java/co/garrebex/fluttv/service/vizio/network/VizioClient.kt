/*
 * Declares Retrofit suspend calls that PUT a JSON request body to a TV's pairing, key command and
 * app launch paths. Only pairingStart parses its reply, into StartResponse; the others return the
 * raw ResponseBody for the caller to check. The start, cancel and pair calls share the
 * StartRequest body type.
 */
package co.garrebex.fluttv.service.vizio.network

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.PUT

import co.garrebex.fluttv.service.vizio.data.AppVizioRequest
import co.garrebex.fluttv.service.vizio.data.CommandRqt
import co.garrebex.fluttv.service.vizio.data.StartRequest
import co.garrebex.fluttv.service.vizio.data.StartResponse

import okhttp3.ResponseBody

interface VizioClient {
    /**
     * A leading slash makes Retrofit resolve each path against the host root of the base URL.
     */
    @PUT("/pairing/start")
    suspend fun pairingStart(@Body rqt: StartRequest): Response<StartResponse>

    @PUT("/pairing/cancel")
    suspend fun pairingCancel(@Body rqt: StartRequest): Response<ResponseBody>

    @PUT("/pairing/pair")
    suspend fun pairingPair(@Body rqt: StartRequest): Response<ResponseBody>

    @PUT("/key_command/")
    suspend fun keyCommand(@Body rqt: CommandRqt): Response<ResponseBody>

    @PUT("/app/launch")
    suspend fun appLaunch(@Body rqt: AppVizioRequest): Response<ResponseBody>
}
