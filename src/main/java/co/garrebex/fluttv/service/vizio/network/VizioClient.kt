package co.garrebex.fluttv.service.vizio.network

import retrofit2.Response as Q_2

import retrofit2.http.Body as a_2
import retrofit2.http.PUT as p_2

import co.garrebex.fluttv.service.vizio.data.AppVizioRequest
import co.garrebex.fluttv.service.vizio.data.CommandRqt
import co.garrebex.fluttv.service.vizio.data.StartRequest
import co.garrebex.fluttv.service.vizio.data.StartResponse

import okhttp3.ResponseBody

/**
 * The three pairing calls share StartRequest. Only start returns a parsed StartResponse; the rest
 * return the raw ResponseBody.
 */
interface VizioClient {
    @p_2("/pairing/start")
    suspend fun pairingStart(@a_2 rqt: StartRequest): Q_2<StartResponse>

    @p_2("/pairing/cancel")
    suspend fun pairingCancel(@a_2 rqt: StartRequest): Q_2<ResponseBody>

    @p_2("/pairing/pair")
    suspend fun pairingPair(@a_2 rqt: StartRequest): Q_2<ResponseBody>

    @p_2("/key_command/")
    suspend fun keyCommand(@a_2 rqt: CommandRqt): Q_2<ResponseBody>

    @p_2("/app/launch")
    suspend fun appLaunch(@a_2 rqt: AppVizioRequest): Q_2<ResponseBody>
}
