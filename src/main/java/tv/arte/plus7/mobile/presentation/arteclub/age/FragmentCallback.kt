package tv.arte.plus7.mobile.presentation.arteclub.age

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.program.Zone
import dagger.hilt.internal.GeneratedComponentManager
import listeners.FragmentClickListener
import listeners.FragmentNavigationClickListener
import app.favourite.AgeVerificationState
import tv.arte.plus7.core.model.emac.EmacSubCategory
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.mobile.presentation.arteclub.tvlogin.TvLoginFragment
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.base.SpacingItemDecoration
import tv.arte.plus7.mobile.presentation.concert.genres.GenreAdapter
import tv.arte.plus7.mobile.presentation.concert.genres.SpacingDecoration
import tv.arte.plus7.mobile.presentation.search.SearchFragment
import tv.arte.plus7.mobile.presentation.search.SearchScrollToTopAction
import tv.arte.plus7.mobile.presentation.search.SearchViewModel
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter
import tv.arte.plus7.mobile.presentation.teaser.TeaserSpanSizeLookup
import tv.arte.plus7.mobile.presentation.teaser.TeaserTVGuideViewImpl

/**
 * Dispatches on index: 0 and 1 expect an AgeVerificationState, 2 a Zone and any other index a
 * String. The target must be the matching fragment or view, or the casts throw ClassCastException.
 */
class FragmentCallback(
    val target: GeneratedComponentManager<*>,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.index) {
            0 -> {
                val ageVerificationState = value as AgeVerificationState
                val source = this.target as AgeVerificationDialogFragment
                // Branch order matters: Outcome is tested before Success. A state that is neither
                // Success nor Failure gets an empty title, and Success data of an unlisted type
                // gets the fallback string.
                var title = when {
                    ageVerificationState is AgeVerificationState.Outcome -> {
                        if ((ageVerificationState as AgeVerificationState.Outcome).isAdult) {
                            source.getString(2132017274)
                        } else {
                            source.getString(2132017276)
                        }
                    }
                    ageVerificationState !is AgeVerificationState.Success -> {
                        if (ageVerificationState is AgeVerificationState.Failure) {
                            source.getString(2132017272)
                        } else {
                            ""
                        }
                    }
                    ageVerificationState.data is AgeVerificationSuccess -> source.getString(
                        2132017286,
                    )
                    else -> source.getString(2132017282)
                }
                var message = when {
                    ageVerificationState is AgeVerificationState.Outcome -> {
                        if ((ageVerificationState as AgeVerificationState.Outcome).isAdult) {
                            source.getString(2132017273)
                        } else {
                            source.getString(2132017275)
                        }
                    }
                    ageVerificationState !is AgeVerificationState.Success -> {
                        if (ageVerificationState is AgeVerificationState.Failure) {
                            source.getString(2132017271)
                        } else {
                            ""
                        }
                    }
                    ageVerificationState.data is AgeVerificationSuccess -> {
                        val successData = ageVerificationState.data as AgeVerificationSuccess
                        val over18 = successData.overEighteen
                        val over16 = successData.overSixteen
                        // Neither flag set gives one message and over 16 only gives another. Over
                        // 18 gets the third whatever overSixteen says.
                        if (!over16 && !over18) {
                            source.getString(2132017283)
                        } else {
                            if (over16 && !over18) {
                                source.getString(2132017284)
                            } else {
                                source.getString(2132017285)
                            }
                        }
                    }
                    else -> source.getString(2132017280)
                }
                var buttonText = when {
                    ageVerificationState is AgeVerificationState.Outcome -> source.getString(
                        2132017229,
                    )
                    ageVerificationState !is AgeVerificationState.Success -> {
                        if (ageVerificationState is AgeVerificationState.Failure) {
                            source.getString(2132017230)
                        } else {
                            ""
                        }
                    }
                    // User data is checked before the success data. Session data falls to the else
                    // branch and gets the same label as success.
                    ageVerificationState.data is AgeVerificationUserData -> source.getString(
                        2132017281,
                    )
                    ageVerificationState.data is AgeVerificationSuccess -> source.getString(
                        2132017231,
                    )
                    else -> source.getString(2132017231)
                }
                source.binding.positiveButton.text = buttonText
                source.binding.title.text = title
                source.binding.message.text = message
                val binding = source.binding
                val positiveButton = binding.positiveButton
                val progressIndicator = binding.progressIndicator
                val icon = binding.icon
                val linkButton = binding.linkButton
                // Outcome is the only branch that shows both the progress indicator and the
                // positive button at once.
                if (ageVerificationState is AgeVerificationState.Outcome) {
                    linkButton.gone()
                    icon.gone()
                    progressIndicator.visible()
                    positiveButton.visible()
                    positiveButton.setOnClickListener(
                        com.renbelia.mobile.android.documentcapture.view.selection.a_2(
                            source,
                            1,
                        ),
                    )
                    return
                } else if (ageVerificationState is AgeVerificationState.Success) {
                    val data = (ageVerificationState as AgeVerificationState.Success).data

                    if (data is AgeVerificationUserData) {
                        icon.setImageResource(2131231198)
                        icon.visible()

                        progressIndicator.gone()
                        linkButton.gone()
                        positiveButton.visible()

                        positiveButton.setOnClickListener(AgeVerificationClickListener(source))
                        binding.emailHint.text = source.getString(2132017278, "")
                        binding.email.text = (data as AgeVerificationUserData).email
                        return
                    } else if (data is AgeVerificationSessionData) {
                        val sessionData = data as AgeVerificationSessionData
                        val activity = source.getActivity()
                        // Stays false when the activity is not an ArteActivity, so that case takes
                        // the error path without starting the SDK.
                        var state = false

                        if (activity is ArteActivity) {
                            state = activity.yotiSdkLazy.value
                                .setSessionId(sessionData.sessionId)
                                .setClientSessionToken(sessionData.token)
                                .start(activity)
                        }

                        // The Yoti flow could not be started: drop the session and show the error state.
                        if (!state) {
                            val viewModel = source.viewModel

                            // The session id is cleared before the error is shown, so a retry
                            // cannot reuse this session.
                            viewModel.yotiSessionId = null
                            viewModel.showError()
                        } else {
                            // Loading ends here only when start returned true. The failure path
                            // relies on showError instead.
                            source.viewModel.setLoadingState(false)
                        }

                        return
                    } else {
                        if (data is AgeVerificationSuccess) {
                            icon.setImageResource(2131231420)
                            icon.visible()

                            progressIndicator.gone()
                            linkButton.gone()
                            positiveButton.visible()

                            positiveButton.setOnClickListener(
                                com.renbelia.mobile.android.documentcapture.view.selection.c_2(
                                    source,
                                    1,
                                ),
                            )
                            return
                        } else {
                            // For other Success data the texts are already set, but the views keep
                            // their previous visibility and listeners.
                            return
                        }
                    }
                } else {
                    // States that are neither Outcome, Success nor Failure leave the view
                    // visibility untouched and show empty texts.
                    if (ageVerificationState is AgeVerificationState.Failure) {
                        progressIndicator.gone()

                        icon.setImageResource(2131231161)
                        icon.visible()

                        linkButton.setOnClickListener(FragmentClickListener(source, 3))
                        linkButton.visible()

                        positiveButton.setOnClickListener(
                            FragmentNavigationClickListener(source, 2),
                        )
                        positiveButton.visible()
                    }

                    return
                }
            }
            1 -> {
                val ageVerificationState = value as AgeVerificationState
                val source = this.target as TvLoginFragment

                // Rendering for this fragment is left entirely to TvLoginFragment.
                source.renderAgeVerificationState(ageVerificationState)
            }
            2 -> {
                val zone = value as Zone
                val source = this.target as SearchFragment

                // A null or empty query hides the results. Everything below runs only for a
                // non-empty query.
                if ((source.binding.searchView.query?.length ?: 0) > 0) {
                    source.binding.resultsContainer.visible()
                    val categoryRecyclerView = source.binding.genreList

                    // The genre row is built once. A non-null adapter means it is already set up,
                    // so later zone emissions skip this.
                    if (categoryRecyclerView.adapter == null) {
                        val layoutManager = LinearLayoutManager(source.requireContext())
                        // 0 is LinearLayoutManager.HORIZONTAL.
                        layoutManager.orientation = 0
                        categoryRecyclerView.layoutManager = layoutManager

                        val resources = categoryRecyclerView.resources
                        val dimensionPixelSize = resources.getDimensionPixelSize(2131165278)
                        val resources2 = categoryRecyclerView.resources
                        val spacingDecoration = SpacingDecoration(
                            dimensionPixelSize,
                            resources2.getDimensionPixelSize(2131165282),
                        )

                        // Index -1 appends the decoration after any existing ones.
                        categoryRecyclerView.addItemDecoration(spacingDecoration, -1)

                        val context = source.requireContext()
                        val genreAdapter = GenreAdapter(context, "", source, false)
                        source.viewModel
                        val values = SearchViewModel.SearchGenre.values()
                        val genres = values.asIterable()
                        val list = mutableListOf<EmacSubCategory>()

                        for (item in genres) {
                            list.add(
                                EmacSubCategory(
                                    code = item.code,
                                    label = source.getString(item.titleRes),
                                ),
                            )
                        }

                        // The "all" entry comes first, followed by one entry per SearchGenre in
                        // declaration order. With 5 genres the list has 6 items.
                        genreAdapter.items = listOf(genreAdapter.allCategory) + list
                        genreAdapter.notifyDataSetChanged()

                        categoryRecyclerView.adapter = genreAdapter
                    }

                    val teaserRecyclerView = source.binding.teaserGrid.recyclerView
                    val columnCount =
                        teaserRecyclerView.resources.getInteger(2131427341)

                    // A new adapter is built only when there is none or it is not a TeaserAdapter.
                    // Otherwise the zone is pushed into the existing one below.
                    if (teaserRecyclerView.adapter == null ||
                        teaserRecyclerView.adapter !is TeaserAdapter
                    ) {
                        val teaserGridColumns =
                            teaserRecyclerView.resources.getInteger(2131427341)
                        val pageLoader = source.pageLoader
                        val trackingHelper = source.trackingHelper
                        val genresAdapter =
                            TeaserAdapter(
                                zone,
                                arteSelectionTeaserId = null,
                                arteSelectionTitle = null,
                                pageLoader,
                                teaserClickListener = null,
                                vodTimestampProvider = null,
                                teaserGridColumns,
                                showOptions = false,
                                infoFlags = null,
                                channelLogoProvider = null,
                                downloadQueue = null,
                                forceRemoteImage = false,
                                trackingHelper,
                                downloadAvailabilityComponent = null,
                            )
                        // With PREVENT, RecyclerView does not restore saved scroll state into this
                        // adapter.
                        genresAdapter.stateRestorationPolicy =
                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT

                        source.teaserGridAdapter = genresAdapter

                        if (teaserRecyclerView.getItemDecorationCount() > 0) {
                            teaserRecyclerView.f0()
                        }

                        if ((source.binding.searchView.query?.length ?: 0) > 0) {
                            val resources3 = teaserRecyclerView.resources
                            val dimensionPixelOffset =
                                resources3.getDimensionPixelOffset(2131166430)
                            teaserRecyclerView.setPadding(
                                dimensionPixelOffset,
                                resources3.getDimensionPixelOffset(2131165587),
                                dimensionPixelOffset,
                                0,
                            )

                            // Inserted at index 0 so this spacing is applied before any other
                            // decoration.
                            teaserRecyclerView.addItemDecoration(
                                SpacingItemDecoration(
                                    dimensionPixelOffset,
                                    resources3.getDimensionPixelOffset(2131166401),
                                    applyEndSpacing = false,
                                    includeSectionBelow = true,
                                ),
                                0,
                            )
                        }

                        // Uses the same integer resource as the adapter, so the span lookup and
                        // the grid agree on the column count.
                        val gridLayoutManager = GridLayoutManager(source.requireContext(), columnCount)

                        gridLayoutManager.spanSizeLookup = TeaserSpanSizeLookup(
                            source.teaserGridAdapter,
                            columnCount,
                        )
                        teaserRecyclerView.layoutManager = gridLayoutManager
                        teaserRecyclerView.adapter = source.teaserGridAdapter
                        return
                    } else {
                        val viewModel = source.viewModel
                        // Pagination stays enabled only while the query is unchanged. A changed
                        // query is passed on to SearchScrollToTopAction.
                        val sameQuery = viewModel.currentQuery == viewModel.lastQuery
                        val queryChanged = !sameQuery
                        source.viewModel.canPaginate = sameQuery

                        val adapter = teaserRecyclerView.adapter as? TeaserAdapter

                        adapter?.setZone(
                            zone,
                            SearchScrollToTopAction(queryChanged, teaserRecyclerView, source),
                        )

                        return
                    }
                } else {
                    source.binding.resultsContainer.gone()
                    return
                }
            }
            else -> {
                // Every index other than 0, 1 and 2 lands here and expects a String teaser id.
                val teaserId = value as String
                val source = this.target as TeaserTVGuideViewImpl

                source.programIdCache = teaserId
            }
        }
    }
}
