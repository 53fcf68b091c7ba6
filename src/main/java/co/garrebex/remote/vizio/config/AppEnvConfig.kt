package co.garrebex.remote.vizio.config

/**
 * Build settings kept outside the sources: placeholders until the release values are filled in.
 */
object AppEnvConfig {
    const val appName = "Vizio TV Remote"
    const val playStoreUrl = "https://appsite.example/store/co.garrebex.remote.vizio"
    const val termUrl = "https://appsite.example/policies/#tos"
    const val policyUrl = "https://appsite.example/policies/"
    const val bannerAdIdAdmob = "YOUR_BANNER_AD_UNIT_ID"
    const val interstitialAdIdAdmob = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    const val openAdIdAdmob = "YOUR_APP_OPEN_AD_UNIT_ID"
    const val adjustToken = "YOUR_ADJUST_APP_TOKEN"
    const val qonVersionApiKey = "YOUR_QONVERSION_API_KEY"
}
