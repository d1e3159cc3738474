/*
 * Turns EMAC API calls into suspending requests that each return an ApiResult. Every public
 * produce method wraps one private request helper in runResultSuspending. Each helper adds the
 * stored language and the platform string, calls the api, and converts the ApiResponse with
 * toResult. The shared headers map goes unchanged into most calls. enqueue is the one
 * callback-based path and delivers its outcome through EmacCallback instead of a result.
 */
package tv.arte.plus7.service.api.emac

import com.fasterxml.jackson.databind.ObjectMapper
import ee.ApiResponse
import je.PreferenceUtils
import le.ApiError
import le.ApiResult
import tv.arte.plus7.api.emac.EmacV3Root
import tv.arte.plus7.api.emac.EmacV3ZoneModel
import tv.arte.plus7.api.sso.SSOResponseErrorBody
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.util.runResultSuspending
import uh.EmacApi
import uh.EmacCallback
import uh.EmacResponseListener

class EmacV3Producer(
    private val api: EmacApi,
    private val preferenceFactory: PreferenceFactory,
    private val isTvPlatform: Boolean,
  ) {
    /**
     * Private and never written to in this class, so it stays empty; it is passed to the
     * next-page, genres, root and root-call requests.
     */
    private val headers = hashMapOf<String, String>()
    /**
     * Computed once on first access: "tv" when built for the TV platform, otherwise "app".
     */
    val platform: String by lazy { if (isTvPlatform) "tv" else "app" }

    // Read from the preferences on every access, not cached.
    val language: String
      get() = PreferenceUtils.getLanguage(preferenceFactory)

    suspend fun produceEmacRoot(
      identifier: String,
      authorizedAreas: String? = null,
      language: String? = null,
    ): ApiResult<ApiError, EmacV3Root> {
      return runResultSuspending {
        requestEmacRoot(identifier = identifier, language = language, authorizedAreas = authorizedAreas)
      }
    }

    /**
     * Sends the same request as produceEmacRoot; a null language falls back to the stored
     * preference inside requestEmacRoot.
     */
    suspend fun produceProgram(
      identifier: String,
      authorizedAreas: String? = null,
      language: String? = null,
    ): ApiResult<ApiError, EmacV3Root> {
      return runResultSuspending {
        requestEmacRoot(identifier = identifier, language = language, authorizedAreas = authorizedAreas)
      }
    }

    suspend fun produceNextPage(nextPageUrl: String): ApiResult<ApiError, EmacV3ZoneModel> {
      return runResultSuspending { requestEmacNextPage(nextPageUrl = nextPageUrl) }
    }

    suspend fun produceTvGuide(date: String?): ApiResult<ApiError, EmacV3Root> {
      // Uses the fixed identifier "TV_GUIDE" and forwards date as given, even when null, with
      // language and authorized areas left null.
      return runResultSuspending { requestEmacRoot(identifier = "TV_GUIDE", date = date) }
    }

    suspend fun produceCategories(): ApiResult<ApiError, EmacV3ZoneModel> {
      // Categories get a fresh empty map rather than the shared headers.
      return runResultSuspending { requestEmacCategories(identifier = "categories") }
    }

    /**
     * All parameters are non-null, so unlike produceEmacRoot the caller must always supply areas
     * and language.
     */
    suspend fun produceCollection(
      identifier: String,
      authorizedAreas: String,
      language: String,
    ): ApiResult<ApiError, EmacV3Root> {
      return runResultSuspending {
        requestEmacRoot(identifier = identifier, language = language, authorizedAreas = authorizedAreas)
      }
    }

    suspend fun produceConcertGuide(): ApiResult<ApiError, EmacV3Root> {
      return runResultSuspending { requestEmacRoot(identifier = "CONCERT_GUIDE") }
    }

    suspend fun produceGenres(
      identifier: String,
      subCategories: String,
      authorizedAreas: String,
    ): ApiResult<ApiError, EmacV3ZoneModel> {
      // The fixed value "ARS" becomes the language parameter of requestGenres; the stored
      // preference is still sent separately.
      return runResultSuspending {
        requestGenres(
          identifier = identifier,
          language = "ARS",
          subCategories = subCategories,
          authorizedAreas = authorizedAreas,
        )
      }
    }

    suspend fun produceGridRoot(identifier: String): ApiResult<ApiError, EmacV3Root> {
      return runResultSuspending { requestEmacRoot(identifier = identifier) }
    }

    suspend fun produceSearch(query: String): ApiResult<ApiError, EmacV3ZoneModel> {
      return runResultSuspending { requestSearch(query = query) }
    }

    private suspend fun requestEmacCategories(identifier: String): ApiResult<ApiError, EmacV3ZoneModel> {
      val response = api.getCategories(
        language,
        identifier,
        HashMap()
      )
      return response.toResult()
    }

    private suspend fun requestEmacNextPage(nextPageUrl: String): ApiResult<ApiError, EmacV3ZoneModel> {
      val response = api.getNextPage(
        nextPageUrl,
        headers
      )
      return response.toResult()
    }

    private suspend fun requestGenres(
      identifier: String,
      language: String,
      subCategories: String,
      authorizedAreas: String,
    ): ApiResult<ApiError, EmacV3ZoneModel> {
      // The language parameter shadows the property, so this.language is needed to send the stored
      // preference first and the "ARS" value fourth.
      val response = api.getGenres(
        this.language,
        platform,
        identifier,
        language,
        subCategories,
        authorizedAreas,
        headers
      )
      return response.toResult()
    }

    private suspend fun requestSearch(query: String): ApiResult<ApiError, EmacV3ZoneModel> {
      // Search sends no headers and no authorized areas.
      val response = api.search(
        language,
        platform,
        query
      )
      return response.toResult()
    }

    /**
     * Public, unlike the other helpers. A null language falls back to the stored preference, so
     * explicit values such as a collection's language take priority.
     */
    suspend fun requestEmacRoot(
      identifier: String,
      language: String? = null,
      authorizedAreas: String? = null,
      date: String? = null,
    ): ApiResult<ApiError, EmacV3Root> {
      val response = api.getEmacRoot(
        language ?: this.language,
        platform,
        identifier,
        authorizedAreas,
        date,
        headers
      )
      // This is the only caller that passes a request name into the error message.
      return response.toResult(requestName = "Emac Root request")
    }

    /**
     * Reads the language preference directly and asks for the root call with no identifier. The
     * request runs asynchronously, and the listener is reached only through EmacCallback.
     */
    fun enqueue(listener: EmacResponseListener<*>) {
      api.getRootCall(
        PreferenceUtils.getLanguage(preferenceFactory),
        platform,
        headers
      ).enqueue(EmacCallback(listener, preferenceFactory))
    }

    // Maps the HTTP response to a result: the body on success, a timeout on 504,
    // otherwise an HTTP error carrying the parsed SSO error body when it can be read.
    private fun <T> ApiResponse<T>.toResult(requestName: String? = null): ApiResult<ApiError, T> {
      return if (isSuccessful) {
        // A successful response with a null body still becomes a failure (EmptyBody), so Success
        // always carries a value.
        body?.let { ApiResult.Success(it) }
          ?: ApiResult.Failure(ApiError.EmptyBody(Exception("Response body was empty")))
      } else if (raw.code == 504) {
        ApiResult.Failure(ApiError.Timeout())
      } else {
        try {
          // A new mapper is created for each failed response.
          val mapper = ObjectMapper()
          // If the error body is null or does not match SSOResponseErrorBody, readValue throws.
          // The catch then builds the same HttpError with a null body. For example, a 401 with
          // unparsable text yields HttpError carrying code 401 and null.
          val errorBody = mapper.readValue(errorBody?.string(), SSOResponseErrorBody::class.java)
          ApiResult.Failure(
            ApiError.HttpError(
              Exception("Error getting $requestName data ${raw.code} ${raw.message})"),
              raw.code,
              errorBody
            )
          )
        } catch (e: Exception) {
          // Same message and code as the parsed case, so callers can tell the two apart only by
          // the missing error body.
          ApiResult.Failure(
            ApiError.HttpError(
              Exception("Error getting $requestName data ${raw.code} ${raw.message})"),
              raw.code,
              null
            )
          )
        }
      }
    }
  }
