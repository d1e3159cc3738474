/*
 * Runs each remote favourites call (add, remove, delete all, paged listing and anonymous-to-user
 * migration) on the I/O dispatcher and turns the HTTP response into a Result2. Every method
 * follows the same path: it calls FavoritesApi inside safeApiCall, returns Success with the body
 * on a successful status, and otherwise maps the status to a Failure. A 504 becomes
 * NetworkConnection, and any other error status becomes ServerError. That ServerError carries the
 * error body parsed with Jackson when the parse works and null when it throws. The class keeps no
 * state beyond its two injected collaborators, and no method depends on another having run first.
 */
package tv.arte.plus7.core.network.sso

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import kotlinx.coroutines.withContext
import sso.favorites.FavoritesApi
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.ssov4.SSOV4DataContainer
import tv.arte.plus7.core.model.sso.SSOResponseErrorBody
import tv.arte.plus7.core.model.ssov4.SSOV4FavoriteRequestBody
import tv.arte.plus7.core.model.ssov4.SSOV4MigrateAnonymousDataBody
import java.net.HttpURLConnection

/**
 * Both dependencies are injected and only read: dispatcherProvider supplies the dispatcher for
 * each call, and ssoApiV4 performs the requests.
 */
class SSORemoteDataSource(
    private val dispatcherProvider: DispatcherProvider,
    private val ssoApiV4: FavoritesApi
) {

    /**
     * Sends programId to the add-favourite endpoint. The result is Success with the Unit body on a
     * successful response, ParsingError if that response has no body, NetworkConnection on 504 and
     * ServerError otherwise. withContext suspends the caller until the request and the mapping
     * have finished on the I/O dispatcher.
     */
    suspend fun addFavouriteRemote(programId:String): Result2<Failure,Unit> = withContext(
        dispatcherProvider.getIoDispatcher()
    ) {
        // The whole request-and-map block is handed to safeApiCall with a fixed message; when the
        // block completes normally, the value it returns becomes this method's result.
        safeApiCall({
            // The request body wraps only programId; no language is sent when adding.
            val requestBody = SSOV4FavoriteRequestBody(programId)
            val response = ssoApiV4.addFavorite(requestBody)

            // A successful response whose body() is null is not treated as success but is reported
            // as ParsingError, so even Unit endpoints need a non-null body to yield Success.
            if (response.isSuccessful) {
                response.body()?.let { Result2.Success(it) }
                    ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
            } else {
                // status and message come from the raw response and are read before the 504 check,
                // so both ServerError variants below share them for their text and code.
                val status = response.raw().code
                val message = response.raw().message
                // A 504 gateway timeout is classed as a connectivity problem rather than a server
                // error, and the error body is not read in this case.
                if (response.raw().code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    Result2.Error(Failure.NetworkConnection())
                } else {
                    try {
                        // A new mapper is built for every failed call. Its settings make parsing
                        // lenient: unknown JSON fields are ignored, and null for a primitive gives
                        // the primitive default. Null for a Kotlin parameter that has a default
                        // uses that default, and unknown enum constants fall back to a default
                        // value or null instead of failing.
                        val mapper = ObjectMapper().registerModule(
                            KotlinModule.Builder()
                                .configure(KotlinFeature.NullIsSameAsDefault, true)
                                .build()
                        )
                            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                            .configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false)
                            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
                        // The error body is read once as a string and parsed as
                        // SSOResponseErrorBody. If it is missing or is not JSON of that shape,
                        // readValue throws and the catch below builds the result instead.
                        val apiResponseErrorBody = mapper.readValue(
                            response.errorBody()?.string(),
                            SSOResponseErrorBody::class.java
                        )

                        // For an Int, hashCode() returns the value itself, so the code passed here
                        // equals status. For example, a 403 with a parsable body yields
                        // ServerError with code 403 and the parsed body.
                        Result2.Error(
                            Failure.ServerError(
                                Exception("Error getting null data $status $message)"),
                                status.hashCode(),
                                apiResponseErrorBody
                            )
                        )
                    } catch (ex: Exception) {
                        // Same text and code as the parsed case but with a null body. For example,
                        // a 500 whose error body is an HTML page or empty gives ServerError with
                        // code 500 and null; the caught exception itself is not kept.
                        Result2.Error(
                            Failure.ServerError(
                                Exception("Error getting null data $status $message)"),
                                status,
                                null
                            )
                        )
                    }
                }
            }
        }, message = "Error while doing request")
    }

    /**
     * Clears favourites through deleteFavorites with the flag false; the success and error mapping
     * match addFavouriteRemote step for step.
     */
    suspend fun deleteAllFavourites(): Result2<Failure,Unit> = withContext(dispatcherProvider.getIoDispatcher()) {
        safeApiCall({
            // Passing false here versus true in deleteAllShorts is the only difference between the
            // two bulk deletes.
            val response = ssoApiV4.deleteFavorites(false)

            if (response.isSuccessful) {
                response.body()?.let { Result2.Success(it) }
                    ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
            } else {
                val status = response.raw().code
                val message = response.raw().message
                if (response.raw().code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    Result2.Error(Failure.NetworkConnection())
                } else {
                    try {
                        val mapper = ObjectMapper().registerModule(
                            KotlinModule.Builder()
                                .configure(KotlinFeature.NullIsSameAsDefault, true)
                                .build()
                        )
                            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                            .configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false)
                            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
                        val apiResponseErrorBody = mapper.readValue(
                            response.errorBody()?.string(),
                            SSOResponseErrorBody::class.java
                        )

                        Result2.Error(
                            Failure.ServerError(
                                Exception("Error getting null data $status $message)"),
                                status.hashCode(),
                                apiResponseErrorBody
                            )
                        )
                    } catch (ex: Exception) {
                        Result2.Error(
                            Failure.ServerError(
                                Exception("Error getting null data $status $message)"),
                                status,
                                null
                            )
                        )
                    }
                }
            }
        }, message = "Error while doing request")
    }

    /**
     * Same flow as deleteAllFavourites, but passes true to deleteFavorites, the same flag
     * getMyShortsDataContainer uses when it fetches its first page.
     */
    suspend fun deleteAllShorts(): Result2<Failure,Unit> = withContext(dispatcherProvider.getIoDispatcher()) {
        safeApiCall({
            // Only the flag changes; the empty-body, 504 and parsed or unparsed ServerError cases
            // below behave exactly as in the other methods.
            val response = ssoApiV4.deleteFavorites(true)

            if (response.isSuccessful) {
                response.body()?.let { Result2.Success(it) }
                    ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
            } else {
                val status = response.raw().code
                val message = response.raw().message
                if (response.raw().code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    Result2.Error(Failure.NetworkConnection())
                } else {
                    try {
                        val mapper = ObjectMapper().registerModule(
                            KotlinModule.Builder()
                                .configure(KotlinFeature.NullIsSameAsDefault, true)
                                .build()
                        )
                            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                            .configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false)
                            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
                        val apiResponseErrorBody = mapper.readValue(
                            response.errorBody()?.string(),
                            SSOResponseErrorBody::class.java
                        )

                        Result2.Error(
                            Failure.ServerError(
                                Exception("Error getting null data $status $message)"),
                                status.hashCode(),
                                apiResponseErrorBody
                            )
                        )
                    } catch (ex: Exception) {
                        Result2.Error(
                            Failure.ServerError(
                                Exception("Error getting null data $status $message)"),
                                status,
                                null
                            )
                        )
                    }
                }
            }
        }, message = "Error while doing request")
    }

    /**
     * Loads one page of the shorts list as an SSOV4DataContainer. language is used only for the
     * first page; follow-up pages are fetched from nextPagePath alone, and the error mapping
     * matches the other methods.
     */
    suspend fun getMyShortsDataContainer(language: String, nextPagePath: String?): Result2<Failure, SSOV4DataContainer> =
        withContext(dispatcherProvider.getIoDispatcher()) {
            safeApiCall({
                // Null and an empty string both mean "start from the first page". For example,
                // nextPagePath = "" calls getFavorites(language, true), while any non-empty path
                // goes to getNextFavoritesPage.
                val response = if (nextPagePath.isNullOrEmpty()) {
                    ssoApiV4.getFavorites(language, true)
                } else {
                    // nextPagePath is smart-cast to a non-null String here, because the
                    // isNullOrEmpty contract guarantees it is not null once the check returned
                    // false.
                    ssoApiV4.getNextFavoritesPage(
                        nextPagePath
                    )
                }

                // On success body() is the data container; a null body still gives ParsingError
                // rather than an empty container.
                if (response.isSuccessful) {
                    response.body()?.let { Result2.Success(it) }
                        ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
                } else {
                    val status = response.raw().code
                    val message = response.raw().message
                    // The 504 check applies to page requests too, so a timeout on a later page
                    // reports NetworkConnection just as on the first page.
                    if (response.raw().code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                        Result2.Error(Failure.NetworkConnection())
                    } else {
                        try {
                            val mapper = ObjectMapper().registerModule(
                                KotlinModule.Builder()
                                    .configure(KotlinFeature.NullIsSameAsDefault, true)
                                    .build()
                            )
                                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                                .configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false)
                                .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                                .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
                            val apiResponseErrorBody = mapper.readValue(
                                response.errorBody()?.string(),
                                SSOResponseErrorBody::class.java
                            )

                            Result2.Error(
                                Failure.ServerError(
                                    Exception("Error getting null data $status $message)"),
                                    status.hashCode(),
                                    apiResponseErrorBody
                                )
                            )
                        } catch (ex: Exception) {
                            Result2.Error(
                                Failure.ServerError(
                                    Exception("Error getting null data $status $message)"),
                                    status,
                                    null
                                )
                            )
                        }
                    }
                }
            }, message = "Error while doing request")
        }

    /**
     * Sends both access tokens together to migrateAnonymousData and returns Unit on success;
     * failures are mapped the same way as in the other methods.
     */
    suspend fun migrateAnonymousData(anonymousAccessToken: String, userAccessToken: String): Result2<Failure,Unit> =
        withContext(dispatcherProvider.getIoDispatcher()) {
            safeApiCall({
                // Argument order matters: the anonymous token goes first and the user token
                // second, matching the parameters of SSOV4MigrateAnonymousDataBody.
                val requestBody = SSOV4MigrateAnonymousDataBody(anonymousAccessToken, userAccessToken)

                val response =  ssoApiV4.migrateAnonymousData(requestBody)

                if (response.isSuccessful) {
                    response.body()?.let { Result2.Success(it) }
                        ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
                } else {
                    val status = response.raw().code
                    val message = response.raw().message
                    if (response.raw().code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                        Result2.Error(Failure.NetworkConnection())
                    } else {
                        try {
                            val mapper = ObjectMapper().registerModule(
                                KotlinModule.Builder()
                                    .configure(KotlinFeature.NullIsSameAsDefault, true)
                                    .build()
                            )
                                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                                .configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false)
                                .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                                .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
                            // The error body of this call is parsed with the same lenient
                            // settings, so a partial or extended error JSON still yields an
                            // SSOResponseErrorBody.
                            val apiResponseErrorBody = mapper.readValue(
                                response.errorBody()?.string(),
                                SSOResponseErrorBody::class.java
                            )

                            Result2.Error(
                                Failure.ServerError(
                                    Exception("Error getting null data $status $message)"),
                                    status.hashCode(),
                                    apiResponseErrorBody
                                )
                            )
                        } catch (ex: Exception) {
                            Result2.Error(
                                Failure.ServerError(
                                    Exception("Error getting null data $status $message)"),
                                    status,
                                    null
                                )
                            )
                        }
                    }
                }
            }, message = "Error while doing request")
        }

    /**
     * Removes one favourite identified by programId for the given language, with the same success,
     * 504 and ServerError mapping as addFavouriteRemote.
     */
    suspend fun removeFavouriteRemote(programId: String, language: String): Result2<Failure,Unit> = withContext(
        dispatcherProvider.getIoDispatcher()
    ) {
        safeApiCall({
            // The API call takes language first and programId second, the reverse of this method's
            // own parameter order.
            val response =  ssoApiV4.deleteFavorite(language, programId)

            if (response.isSuccessful) {
                response.body()?.let { Result2.Success(it) }
                    ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
            } else {
                val status = response.raw().code
                val message = response.raw().message
                if (response.raw().code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    Result2.Error(Failure.NetworkConnection())
                } else {
                    try {
                        val mapper = ObjectMapper().registerModule(
                            KotlinModule.Builder()
                                .configure(KotlinFeature.NullIsSameAsDefault, true)
                                .build()
                        )
                            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                            .configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false)
                            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
                        val apiResponseErrorBody = mapper.readValue(
                            response.errorBody()?.string(),
                            SSOResponseErrorBody::class.java
                        )

                        Result2.Error(
                            Failure.ServerError(
                                Exception("Error getting null data $status $message)"),
                                status.hashCode(),
                                apiResponseErrorBody
                            )
                        )
                    } catch (ex: Exception) {
                        // When the error body cannot be parsed, only the raw status code and
                        // message reach the caller, with a null error body.
                        Result2.Error(
                            Failure.ServerError(
                                Exception("Error getting null data $status $message)"),
                                status,
                                null
                            )
                        )
                    }
                }
            }
        }, message = "Error while doing request")
    }
}
