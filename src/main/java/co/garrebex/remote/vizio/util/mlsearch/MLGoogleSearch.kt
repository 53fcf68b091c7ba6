/*
 * Runs web searches by downloading a results page with OkHttp, passing the page text to a
 * JavaScript function run in a fresh QuickJS runtime, and decoding the JSON it returns into
 * MLGoogleSearchResult items plus an optional continuation request for the next page. search is
 * the entry point: a key alone starts a first-page query through loadHTML and parse, while a
 * continuation alone re-sends the stored request and carries the new token forward.
 * searchYoutubeLinks uses the same download-and-script path to read the stream links of one video.
 * searchYoutubeWithContinuation posts a continuation body and walks the returned JSON directly,
 * without a script. Network calls block the calling thread, and failures are caught, logged and
 * reported through the completion callback with an empty result and a message.
 */
package co.garrebex.remote.vizio.util.mlsearch

import android.util.Log
import co.garrebex.remote.vizio.util.getSpecificJsonByPath
import co.garrebex.remote.vizio.util.toJsonElement
import co.garrebex.remote.vizio.util.mlsearch.models.MLCustomUserAgent
import co.garrebex.remote.vizio.util.mlsearch.models.MLGoogleSearchContinuationRequest
import co.garrebex.remote.vizio.util.mlsearch.models.MLGoogleSearchResult
import co.garrebex.remote.vizio.util.mlsearch.models.MLGoogleSearchType
import co.garrebex.remote.vizio.util.mlsearch.models.MLYoutubeLinks
import co.garrebex.remote.vizio.util.mlsearch.models.MLYoutubeLinksResponse
import co.garrebex.remote.vizio.util.mlsearch.models.MLYoutubeVideoType
import com.quickjs.JSArray
import com.quickjs.QuickJS
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object MLGoogleSearch {

  private const val tag = "MLGoogleSearch"
  /**
   * Shared decoder for script output: unknown keys are ignored, isLenient false keeps JSON parsing
   * strict, and coerceInputValues lets typed decoding fall back to defaults for nulls or unknown
   * enum values.
   */
  val json = Json {
    ignoreUnknownKeys = true
    isLenient = false
    coerceInputValues = true
  }
  /**
   * One client serves every request here, so its connection pool is reused across searches.
   */
  private val client = OkHttpClient()

  /**
   * Completion receives (body, null) on success or (null, message) on failure; a blank key is
   * rejected before any network call.
   */
  private fun loadHTML(
    key: String,
    type: MLGoogleSearchType,
    userAgent: String?,
    completed: (String?, String?) -> Unit
  ) {
    val searchTerm = key.trim()
    if (searchTerm.isEmpty()) {
      // The error message is empty here, so search forwards "" as the message for a blank key.
      completed.invoke(null, "")
      return
    }

    val ua = userAgent ?: MLCustomUserAgent.NORMAL.userAgent
    performDownload(url = type.buildQuery(searchTerm), userAgent = ua, completed = completed)
  }

  /**
   * Completion receives (results, message, continuation or null, success flag); the flag is true
   * only when the script output decoded without an exception.
   */
  private fun parse(
    html: String,
    type: MLGoogleSearchType,
    completed: (List<MLGoogleSearchResult>, String?, MLGoogleSearchContinuationRequest?, Boolean) -> Unit
  ) {
    // Pages of this type are read by searchYoutubeLinks, not by this parser.
    if (type == MLGoogleSearchType.LINKS_YOUTUBE) {
      completed.invoke(emptyList(), "Don't support", null, false)
      return
    }

    val content = html.trim()
    if (content.isEmpty()) {
      completed.invoke(emptyList(), "", null, false)
      return
    }

    try {
      // The type's script extracts the results from the page as a JSON string
      val searchJson = performJavaScript(type.getFuncName(), type.getFuncCode(), listOf(content, type.ordinal))
      val jsonObject = json.decodeFromString<JsonObject>(searchJson)

      val results = mutableListOf<MLGoogleSearchResult>()
      // A missing "data" key gives an empty list but still counts as success.
      if (jsonObject["data"] != null) {
        val data = jsonObject["data"]
        // Round-trips the element through text to get an array of objects; if "data" is not an
        // array of objects this throws and the catch below reports it.
        val dataArr = json.decodeFromString<Array<JsonObject>>(json.encodeToString(data))
        dataArr.forEach {
          // Missing fields become "" and isLive becomes false; isLive is true only when the
          // value's text reads "true" in any letter case.
          it.jsonObject.run {
            results.add(
              MLGoogleSearchResult(
                id = this["id"]?.let { it.jsonPrimitive.content } ?: "",
                thumbnail = this["thumbnail"]?.let { it.jsonPrimitive.content } ?: "",
                url = this["url"]?.let { it.jsonPrimitive.content } ?: "",
                resolution = this["resolution"]?.let { it.jsonPrimitive.content } ?: "",
                resolutionThumb = this["resolutionThumb"]?.let { it.jsonPrimitive.content } ?: "",
                site = this["site"]?.let { it.jsonPrimitive.content } ?: "",
                title = this["title"]?.let { it.jsonPrimitive.content } ?: "",
                channel = this["channel"]?.let { it.jsonPrimitive.content } ?: "",
                duration = this["duration"]?.let { it.jsonPrimitive.content } ?: "",
                isLive = this["isLive"]?.let { it.jsonPrimitive.content.toBoolean() } ?: false
              )
            )
          }
        }
      }

      val continuationElement = jsonObject["continuation"]
      val continuation = if (continuationElement != null) {
        json.decodeFromJsonElement<JsonObject>(continuationElement).run {
          MLGoogleSearchContinuationRequest(
            type = type,
            requestURL = this["requestURL"]?.let { it.jsonPrimitive.content } ?: "",
            joinParams = this["joinParams"]?.let { it.jsonPrimitive.content } ?: "",
            jsonParams = parseJsonElementToHashMap(this["jsonParams"]),
            token = this["token"]?.let { it.jsonPrimitive.content } ?: "",
          )
        }
      } else {
        null
      }

      completed.invoke(results.toList(), "", continuation, true)
    } catch (e: Throwable) {
      Log.e(tag, "parse()", e)
      completed.invoke(emptyList(), e.message, null, false)
    }
  }

  /**
   * Sends a GET when postParams is empty, otherwise a POST whose body is postParams serialized as
   * JSON.
   */
  private fun performDownload(
    url: String,
    userAgent: String,
    postParams: Map<String, Any> = emptyMap(),
    completed: (String?, String?) -> Unit
  ) {
    try {
      val request = if (postParams.isEmpty()) {
        Request.Builder()
          .url(url)
          .addHeader("User-Agent", userAgent)
          .build()
      } else {
        Request.Builder()
          .url(url)
          .post(Json.encodeToString(postParams.toJsonElement()).toRequestBody())
          .addHeader("User-Agent", userAgent)
          .build()
      }

      // The status code is not checked, so the body of an error response is still passed on as
      // html.
      val response = client.newCall(request).execute()
      val html = response.body?.string()
      if (html != null) {
        completed.invoke(html, null)
      } else {
        completed.invoke(null, "Content html is empty!")
      }
    } catch (e: Throwable) {
      Log.e(tag, "performDownload()", e)
      completed.invoke(null, e.message.orEmpty())
    }
  }

  /**
   * Each call builds and closes its own runtime, so no script state survives between calls; the
   * script must define funcName, which then receives every argument as a string and whose string
   * result is returned.
   */
  private fun performJavaScript(funcName: String, jsCode: String, arguments: List<Any>): String =
    QuickJS.createRuntime().use { runtime ->
      val jsContext = runtime.createContext()
      jsContext.executeVoidScript(jsCode, null)
      JSArray(jsContext).apply {
        arguments.forEach { push(it.toString()) }
      }.run {
        jsContext.executeStringFunction(funcName, this)
      }
    }

  suspend fun search(
    key: String? = null,
    continuation: MLGoogleSearchContinuationRequest? = null,
    type: MLGoogleSearchType = MLGoogleSearchType.IMAGE,
    userAgent: String? = null,
    completed: (List<MLGoogleSearchResult>, String?, MLGoogleSearchContinuationRequest?, Boolean) -> Unit
  ) {
    // First page: a key with no continuation.
    if (key != null && continuation == null) {
      if (type == MLGoogleSearchType.LINKS_YOUTUBE) {
        completed.invoke(emptyList(), "Don't support", null, false)
        return
      }
      loadHTML(
        key = key,
        type = type,
        userAgent = userAgent
      ) { html, error ->
        if (html != null) {
          parse(
            html = html,
            type = type,
            completed = completed
          )
        } else {
          completed.invoke(emptyList(), error, null, false)
        }
      }
      return
    }
    // Next page: a continuation with no key. When both or neither are given, no branch runs and
    // completed is never invoked.
    if (key == null && continuation != null) {
      // Paging is refused for these two continuation types.
      if (continuation.type == MLGoogleSearchType.YOUTUBE_TRENDING || continuation.type == MLGoogleSearchType.SOUND_CLOUD) {
        completed.invoke(emptyList(), "Don't support", null, false)
      } else {
        performDownload(
          url = continuation.requestURL + continuation.joinParams,
          userAgent = userAgent ?: MLCustomUserAgent.NORMAL.userAgent,
          postParams = continuation.jsonParams ?: emptyMap()
        ) { html, error ->
          if (html == null) {
            completed.invoke(emptyList(), error, null, false)
          } else {
            parse(
              html = html,
              type = continuation.type ?: type
            ) { items, msg, c, finish ->
              if (c != null) {
                // The next request keeps the query string of the one that produced it.
                c.joinParams = continuation.joinParams
              }

              // Picks the request for the next page. YouTube types keep the previous request
              // object and write the new token into its jsonParams under "continuation", so the
              // next POST asks for the following page. Other types switch to the freshly parsed
              // request, and a null request ends paging.
              var continuationRequest: MLGoogleSearchContinuationRequest? = continuation
              if (c?.token != null) {
                when (continuation.type ?: type) {
                  MLGoogleSearchType.YOUTUBE, MLGoogleSearchType.YOUTUBE_TRENDING -> {
                    // YouTube keeps the previous request and carries the token in its JSON body
                    val token = c?.token
                    if (token != null) {
                      continuation.jsonParams?.put("continuation", token.toJsonElement())
                    }
                  }

                  else -> continuationRequest = c
                }
              } else {
                continuationRequest = c
              }

              completed.invoke(
                items,
                msg,
                continuationRequest.takeIf { items.isNotEmpty() },
                finish
              )
            }
          }
        }
      }
    }
  }

  /**
   * The stream links of one YouTube video, read from its watch page by the script's
   * parserYoutubeLinks. Its answer is an object, not a JSON string, so it is called through JSON.
   */
  fun searchYoutubeLinks(videoId: String, completed: (MLYoutubeLinksResponse, String?) -> Unit) {
    val type = MLGoogleSearchType.LINKS_YOUTUBE
    loadHTML(key = videoId, type = type, userAgent = null) { html, error ->
      if (html == null) return@loadHTML completed(emptySet(), error)
      try {
        val script = type.getFuncCode() + "\nfunction linksJson(html) { return JSON.stringify(${type.getFuncName()}(html, false)); }"
        // A missing "links" key gives an empty set, and toSet collapses equal entries.
        val links = json.decodeFromString<JsonObject>(performJavaScript("linksJson", script, listOf(html)))["links"]?.jsonArray.orEmpty()
        completed(links.map { it.jsonObject.toYoutubeLink() }.toSet(), null)
      } catch (e: Throwable) {
        Log.e(tag, "searchYoutubeLinks()", e)
        completed(emptySet(), e.message)
      }
    }
  }

  /** A link with both video and sound codecs is a VIDEO, one codec of video VIDEO_ONLY, audio AUDIO_ONLY. */
  private fun JsonObject.toYoutubeLink(): MLYoutubeLinks {
    // Absent keys read as ""; a non-primitive value throws, which searchYoutubeLinks catches.
    fun field(name: String) = this[name]?.jsonPrimitive?.content.orEmpty()
    val type = when {
      // The audio check runs first: "audio/mp4" is AUDIO_ONLY whatever its codecs, while
      // "video/mp4" with codecs "avc1.4d401e, mp4a.40.2" is VIDEO and with codecs "avc1.4d401e"
      // alone is VIDEO_ONLY.
      field("mimeType").startsWith("audio") -> MLYoutubeVideoType.AUDIO_ONLY
      "," in field("codecs") -> MLYoutubeVideoType.VIDEO
      else -> MLYoutubeVideoType.VIDEO_ONLY
    }
    return MLYoutubeLinks(field("itag"), field("url"), field("mimeType"), field("codecs"), type, field("bitrate"),
      field("resolution"), field("signatureCipher"), field("sp"))
  }

  /**
   * Posts the stored JSON params to requestURL without a User-Agent header, collects videos from
   * the JSON response and returns a copy of the request holding the next token.
   */
  fun searchYoutubeWithContinuation(
    continuation: MLGoogleSearchContinuationRequest,
    completed: (List<MLGoogleSearchResult>, String?, MLGoogleSearchContinuationRequest?, Boolean) -> Unit
  ) {
    val continuationRequest = continuation
    val completion = completed
    val results = mutableListOf<MLGoogleSearchResult>()
    val resultJson: JsonElement
    try {
      val request = Request.Builder()
        .url(continuationRequest.requestURL)
        .post(
          Json.encodeToString(continuationRequest.jsonParams.toJsonElement())
            .toRequestBody()
        )
        .build()

      val response = client.newCall(request).execute()
      // A non-2xx status ends the call with the HTTP reason phrase as the message.
      if (!response.isSuccessful) {
        Log.e(tag, "searchMusicWithContinuation() ${response.message}")
        response.close()
        completion.invoke(emptyList(), response.message, null, false)
        return
      }

      val responseData = response.body?.string()
      if (responseData == null) {
        Log.e(tag, "searchMusicWithContinuation() ${response.message}")
        completion.invoke(emptyList(), "Response success without body", null, false)
        return
      }

      resultJson = Json.decodeFromString<JsonElement>(responseData)
      // When this path is missing, the page simply has no results rather than failing.
      val videos = resultJson.getSpecificJsonByPath(
        listOf(
          "onResponseReceivedCommands",
          "appendContinuationItemsAction",
          "continuationItems",
          "itemSectionRenderer",
          "contents"
        )
      )?.jsonArray ?: emptyList()


      videos.forEach { video ->
        try {
          // Matching on the serialized item finds the first "videoId" at any depth of nesting.
          val videoId =
            Regex("\"videoId\":\"(.*?)\"").find(Json.encodeToString(video), 0)?.groupValues?.get(1)
          val content =
            video.getSpecificJsonByPath(listOf("videoWithContextRenderer")) ?: return@forEach
          if (videoId != null) {
            results.add(
              MLGoogleSearchResult(
                id = videoId,
                thumbnail = "https://i.ytimg.com/vi/${videoId}/hqdefault.jpg",
                url = "https://www.youtube.com/watch?v=${videoId}",
                resolution = "",
                resolutionThumb = "",
                site = "https://www.youtube.com/watch?v=${videoId}",
                title = content.jsonObject.getSpecificJsonByPath(
                  listOf(
                    "headline",
                    "runs",
                    "text"
                  )
                )?.let { it.jsonPrimitive.content } ?: "",
                channel = "",
                duration = content.jsonObject.getSpecificJsonByPath(
                  listOf(
                    "lengthText",
                    "runs",
                    "text"
                  )
                )?.let { it.jsonPrimitive.content } ?: "",
                isLive = false
              )
            )
          }
        } catch (e: Throwable) {
          // A failing item is logged and skipped, and the rest of the page is still read.
          Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
        }
      }
    } catch (e: Throwable) {
      Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
      completion.invoke(emptyList(), e.message, null, false)
      return
    }

    var newContinuationRequest: MLGoogleSearchContinuationRequest?
    try {
      val continuationToken = resultJson.getSpecificJsonByPath(
        listOf(
          "onResponseReceivedCommands",
          "appendContinuationItemsAction",
          "continuationItems",
          "continuationItemRenderer",
          "continuationEndpoint",
          "continuationCommand",
          "token"
        )
      )?.jsonPrimitive?.content

      // The copy keeps requestURL and jsonParams; the token becomes null when the path is absent.
      newContinuationRequest = continuationRequest.copy(token = continuationToken)
    } catch (e: Throwable) {
      Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
      newContinuationRequest = null
    }
    try {
      // If the callback itself throws, it is called a second time with an empty list and that
      // exception's message.
      completion.invoke(results.toList(), "", newContinuationRequest, true)
    } catch (e: Throwable) {
      Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
      completion.invoke(emptyList(), e.message, null, false)
    }
  }
}
