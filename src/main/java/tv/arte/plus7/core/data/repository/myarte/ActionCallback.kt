package tv.arte.plus7.core.data.repository.myarte

import app.longpress.toLongPressContextData
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.sso.SSOUserContainer
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragment
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresSelection
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideFragmentMobile
import app.live.ui.TvGuideProgram

// Shared callback; [kind] selects which of the three handlers runs on [target].
class ActionCallback(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * The casts below are unchecked: data and target must match the kind, or a ClassCastException
     * is thrown. Any kind other than 0 or 1 runs the TV guide branch.
     */
    override fun invoke(data: Any?): Any? {
        return when (kind) {
            0 -> {
                val container = data as SSOUserContainer
                // Only the first user counts. A null or empty user list yields Result.Error.
                val user = container.users?.firstOrNull()
                if (user != null) {
                    val repo = target as MyArteRepository
                    repo.userStatusManager.setAgeVerification(
                        user.ageVerificationToken,
                        user.ageVerificationDate,
                        user.overSixteen,
                        user.overEighteen
                    )
                    // Missing tags become an empty list, so setTags is called in every case.
                    val tags = user.tags?.entities ?: emptyList()
                    repo.airshipSDK.setTags(tags)
                    Result.Success(user)
                } else {
                    Result.Error(Failure.unknownResult)
                }
            }
            1 -> {
                val selection = data as ConcertGenresSelection
                val fragment = target as ConcertGenresFragment
                if (selection.selectedListType == "MOST_VIEWED") {
                    fragment.binding8.mostViewedButton.isSelected = true
                    fragment.binding8.mostRecentButton.isSelected = false
                    fragment.genresAdapter2.sortTitle = fragment.binding8.mostViewedButton.text.toString()
                    fragment.genresAdapter2.refreshSort()
                } else if (selection.selectedListType == "MOST_RECENT") {
                    fragment.binding8.mostViewedButton.isSelected = false
                    fragment.binding8.mostRecentButton.isSelected = true
                    fragment.genresAdapter2.sortTitle = fragment.binding8.mostRecentButton.text.toString()
                    fragment.genresAdapter2.refreshSort()
                }
                // A blank string maps to an empty list, not [""]. For example, "a,b" becomes [a,
                // b].
                fragment.genresAdapter2.selectedGenres = selection.selectedGenres.takeIf { it.isNotBlank() }?.split(",")?.toMutableList() ?: mutableListOf()
                fragment.genresAdapter2.notifyDataSetChanged()
                Unit
            }
            else -> {
                val program = data as TvGuideProgram
                val fragment = target as TvGuideFragmentMobile
                val teaser = fragment.viewModelMobile.findTeaser(program)
                // With no matching teaser, no menu is shown.
                if (teaser != null) {
                    fragment.showLongPressMenu(teaser.toLongPressContextData(), teaser.downloadStatus, fragment.viewModelMobile.longPressContext)
                }
                Unit
            }
        }
    }
}
