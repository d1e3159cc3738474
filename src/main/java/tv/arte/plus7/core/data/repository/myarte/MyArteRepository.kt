package tv.arte.plus7.core.data.repository.myarte

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.db.query.LocalDownload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tracking.ZoneTrackingData
import app.ralsano.UnauthorizedResultMapper
import app.DownloadList
import logging.AppLogger
import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.flatMapSuspend
import tv.arte.plus7.core.model.result.map
import tv.arte.plus7.core.model.yoti.YotiSessionContainer
import app.auth.AuthManager
import retrofit2.Response
import myarte.models.MyArteListContainer
import tv.arte.plus7.core.model.presentation.BaseTeaserModel
import tv.arte.plus7.core.model.sso.SSOTeaserContainer
import tv.arte.plus7.core.model.sso.SSOTeaserModel
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.database.dao.DownloadDao
import tv.arte.plus7.core.model.common.AgeVerificationResult
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.sso.SSOCode
import tv.arte.plus7.core.model.sso.SSOUserData
import tv.arte.plus7.core.model.sso.SSOUser
import tv.arte.plus7.core.network.sso.SSORemoteDataSource
import tv.arte.plus7.core.network.sso.SSOService
import tv.arte.plus7.core.network.yoti.YotiApi
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.data.domain.model.myarte.AvatarSizes

class MyArteRepository(
    private val ssoService: SSOService,
    private val userStatusManager: AuthManager,
    private val yotiApi: YotiApi,
    private val downloadsDao: DownloadDao,
    private val preferenceFactory: PreferenceFactory,
    val dispatcherProvider: DispatcherProvider,
    internal val ssoRemoteDataSource: SSORemoteDataSource,
) {
    private val language: String get() = preferenceFactory.languagePreferences.getLanguage().requestParam

    /**
     * A 2xx answer is a success carrying its body (null for empty bodies); anything else is a
     * ServerError with the HTTP status, so callers can tell a 401 apart.
     */
    private fun <T> Response<T>.toResult(): Result2<Failure, T> {
        val body = body()
        return if (isSuccessful) {
            @Suppress("UNCHECKED_CAST")
            Result2.Success(body as T)
        } else {
            Result2.Error(Failure.ServerError(Exception("SSO request failed ${code()} ${message()}"), code(), null))
        }
    }

    private suspend fun <T> executeRequest(request: suspend () -> Result2<Failure, T>): Result2<Failure, T> =
        withContext(dispatcherProvider.ioDispatcher) { safeApiCall(request, "Error while doing request") }

    private suspend fun requestUserDeletion() = ssoService.deleteUser().toResult()

    private suspend fun requestCountryList() = ssoService.getCountries(language).toResult()

    private suspend fun requestSSOYotiSession() = ssoService.createYotiSession().toResult()

    private suspend fun requestYotiDocScanSession(sessionId: String) = yotiApi.getDocScanSession(sessionId).toResult()

    internal suspend fun requestYotiResult(sessionId: String) = ssoService.getYotiResult(sessionId).toResult()

    private fun createDownloadList(downloads: List<LocalDownload>, isSlider: Boolean) = DownloadList(downloads, isSlider)

    internal suspend fun requestFavorites(limit: Int, page: Int) = ssoService.getFavorites(language, limit, page).toResult()

    internal suspend fun requestPersonalZone(limit: Int, page: Int) = ssoService.getPersonalZone(language, limit, page).toResult()

    internal suspend fun requestLastViewed(limit: Int, page: Int) = ssoService.getLastViewed(language, limit, page).toResult()

    internal suspend fun requestNextEpisode(collectionId: String) = ssoService.getNextEpisode(language, collectionId).toResult()

    /**
     * Program ids the account API last listed as favourites.
     */
    val favouriteIds: MutableSet<String> = java.util.Collections.synchronizedSet(linkedSetOf())

    /** The device's account store, where a sign-in keeps the user's account. */
    val accountManager: SystemAccounts get() = SystemAccounts(preferenceFactory.appContext)

    fun updateFavourites(teaser: SSOTeaserModel) {
        teaser.programId?.let(favouriteIds::add)
    }

    /**
     * The teasers of [container], each first handed to [updateLocalRecord].
     */
    fun mapTeasers(
        container: SSOTeaserContainer,
        updateLocalRecord: ((SSOTeaserModel) -> Unit)?,
        zoneData: ZoneTrackingData?,
        startIndex: Int,
    ): List<SSOTeaserModel> = container.items.onEach { updateLocalRecord?.invoke(it) }

    companion object {
        @JvmStatic
        fun createTeaserPage(repository: MyArteRepository, hasMore: Boolean, contentKey: String?, teasers: List<BaseTeaserModel>) =
            MyArteListContainer(teasers, contentKey.takeIf { hasMore })
    }

    fun logYotiMessage(message: String) {
        AppLogger.info("Yoti: $message")
    }

    /**
     * A new TV login code, valid until the server lets it expire.
     */
    suspend fun getTvLogin(): Result2<Failure, SSOCode> = executeRequest { ssoService.getCode().toResult() }

    /** The account's favourites and last-viewed positions, as the sync worker mirrors them locally. */
    suspend fun getSyncUserData(): Result2<Failure, SSOUserData> = executeRequest { ssoService.getUserData().toResult() }

    suspend fun changePassword(oldPassword: String, newPassword: String) =
        executeRequest { ssoService.changePassword(oldPassword, newPassword).toResult() }

    /**
     * The user the access token [accessToken] belongs to (used before the token is stored).
     */
    suspend fun getUser(accessToken: String?): Result2<Failure, SSOUser> = executeRequest {
        ssoService.getUserWithoutToken(mapOf("Authorization" to "Bearer $accessToken")).toResult().flatMapSuspend { container ->
            container.items?.let { Result2.Success(it) } ?: Result2.Error(Failure.NoContent)
        }
    }

    /**
     * Reads the signed-in user again from the account API.
     */
    suspend fun updateUser(): Result2<Failure, SSOUser> = getUser(userStatusManager.getSessionId())

    /**
     * Reads the user's avatar and stores it in the club preferences: the smallest image as
     * thumbnail, and the smallest image at least [size] wide (else the widest) as large image.
     */
    suspend fun loadAvatar(size: AvatarSizes): Result2<Failure, SSOUser> = updateUser().also { result ->
        val avatar = (result as? Result2.Success)?.data?.avatar ?: return@also
        val images = avatar.images.orEmpty().filter { it.url != null }.sortedBy { it.w?.toIntOrNull() ?: 0 }
        val large = images.firstOrNull { (it.w?.toIntOrNull() ?: 0) >= size.width } ?: images.lastOrNull() ?: return@also
        preferenceFactory.clubPreferences.setAvatar(avatar.avatarId.orEmpty(), images.first().url!!, large.url!!)
    }

    suspend fun putUser(
        firstName: String,
        lastName: String,
        street: String,
        city: String,
        postalCode: String,
        country: String,
        phoneNumber: String,
        birthdate: String,
    ) = executeRequest {
        ssoService.updateUser(language, firstName, lastName, street, city, postalCode, country, phoneNumber, birthdate).toResult()
    }

    suspend fun getAvailableAvatars() = executeRequest { ssoService.getAvatars().toResult() }

    suspend fun putAvatar(avatarId: String) = executeRequest { ssoService.updateAvatar(avatarId).toResult() }

    suspend fun logout() = executeRequest { ssoService.logout().toResult() }

    /**
     * The age flags once the identity check of [sessionId] is complete; an unfinished check is an
     * error, so callers ask again later.
     */
    suspend fun getYotiResult(sessionId: String): Result2<Failure, AgeVerificationResult> =
        executeRequest { YotiSessionResultLoader(this, sessionId)() }.flatMapSuspend { YotiResultMapper(this)(it) }

    suspend fun resetUserAge() = executeRequest { ssoService.resetYotiAge().toResult() }

    suspend fun deleteLastViewed() = executeRequest { ssoService.purgeLastViewed().toResult() }
    suspend fun deleteUser() = executeRequest { requestUserDeletion() }

    suspend fun getCountries() = executeRequest { requestCountryList() }

    fun getDownloads(limit: Int, isSlider: Boolean): LiveData<DownloadList> =
        liveData {
            val liveDownloads: LiveData<List<LocalDownload>> =
                try {
                    downloadsDao.observePage(
                        preferenceFactory.languagePreferences.getLanguage().languageId,
                        limit,
                        4,
                        1,
                        1
                    )
                } catch (e: Exception) {
                    AppLogger.error(e, "Failed to retrieve downloads live data from database")
                    CrashHandler.recordException(e)
                    // If the database query throws, an empty list is emitted so observers still
                    // receive a DownloadList instead of nothing.
                    liveData { emit(emptyList()) }
                }
            // Each new database emission rebuilds the list, so the result follows download changes
            // for as long as it is observed.
            val result = liveDownloads.switchMap {
                liveData { emit(createDownloadList(it, isSlider)) }
            }
            emitSource(result)
        }

    suspend fun getFavorites(
        limit: Int,
        page: Int,
        zoneData: ZoneTrackingData?,
    ) = executeRequest { requestFavorites(limit, page) }
        .let { result ->
            if (page == 1 && result is Result2.Success) favouriteIds.clear()
            val showSeeMoreTeaser = page == 1
            // Mapping runs on Dispatchers.Default, off the caller's thread; the see-more teaser is
            // only requested for the first page.
            withContext(Dispatchers.Default) {
                result.fold(
                    FavoritesCallback(this@MyArteRepository, limit, showSeeMoreTeaser, zoneData),
                    UnauthorizedResultMapper(1)
                )
            }
        }


    /**
     * One page of the personal zone (programs to continue watching); more pages may follow when
     * the page is full.
     */
    suspend fun getPersonalZones(
        limit: Int,
        page: Int,
        zoneData: ZoneTrackingData?,
    ): Result2<Failure, MyArteListContainer> = executeRequest { PersonalZonesResultLoader(this, limit, page)() }
        .map { container ->
            val count = container.teaser?.size ?: -1
            createTeaserPage(this, count >= limit && count > 0, null, mapTeasers(container, null, zoneData, 0))
        }

    /**
     * The episode of the collection to watch next, as the user's progress puts it (first entry),
     * or an empty list.
     */
    suspend fun getNextEpisode(collectionId: String): Result2<Failure, List<SSOTeaserModel>> =
        nextEpisodeResult(executeRequest(requestNextEpisodeResult(collectionId)))

    /** The next episode of the collection [collectionId] to watch, as [getNextEpisode]. */
    suspend fun getNextEpisodes(collectionId: String): Result2<Failure, List<SSOTeaserModel>> = getNextEpisode(collectionId)

    /**
     * One page of the user's bookmarked shorts: the first page for a null [pageCursor], else the
     * page the cursor (the previous page's next link) names.
     */
    suspend fun getMyShortsDataHolders(pageCursor: String?) =
        ssoRemoteDataSource.getMyShortsDataContainer(language, pageCursor)

    suspend fun getYotiSession() = safeApiCall({ requestSSOYotiSession() }, "").flatMapSuspend { sessionSso ->
        logYotiMessage("Retrieving Doc scan session from Yoti")
        // The doc scan request needs the SSO session id, so the SSO call must run first.
        val result = safeApiCall({ requestYotiDocScanSession(sessionSso.id) }, "Error while doing request")
        result.flatMapSuspend {
            logYotiMessage("Doc scan session successfully retrieved")
            Result2.Success(
                YotiSessionContainer(
                    id = sessionSso.id,
                    sessionId = it.sessionId,
                    token = it.token,
                )
            )
        }.also {
            // This check sits inside the SSO lambda, so it only logs failures of the doc scan
            // step.
            if (it is Result2.Error)
                logYotiMessage("Doc scan session failed")
        }
    }
}
