/*
 * Feeds download state into a LiveData scope by querying stored downloads for the current app
 * language and limit, then mapping each list on the IO dispatcher into an offline result.
 */
package tv.arte.plus7.service.api.sso.myarte

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import tv.arte.plus7.viewmodel.DownloadsState

 internal suspend fun LiveDataScope<DownloadsState>.emitDownloads(
    repository: MyArteRepository,
    limit: Int,
    isSlider: Boolean
) {
    val data = repository.downloadsDao.queryDownloads(
        repository.preferenceFactory.preferences().appSettings().languageId, limit,
        "4".toInt(), "1".toInt(), "1".toInt()
    )
    // switchMap swaps to a fresh inner LiveData whenever the query emits again, so only the latest
    // list is mapped.
    emitSource(
        data.switchMap {
            liveData(repository.dispatcherProvider.io()) {
                repository.getOfflineResult(it, isSlider).let {
                    emit(it)
                }
            }
        }
    )
}
