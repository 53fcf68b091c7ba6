package co.garrebex.fluttv.service.roku.network

/**
 * A device's HTTP API client, pointed at a device by its base URL.
 */
interface CoreApiService {
    fun configService(baseUrl: String, authen: String?)
}
