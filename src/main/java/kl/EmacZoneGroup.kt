package kl

import app.program.Zone
import tv.arte.plus7.viewmodel.BaseViewModel

/** The zones of one content page, under the page's [title]. */
data class EmacZoneGroup(val title: String, val zones: List<Zone>)

/** Starts a view model's first load, keeping what is cached. */
fun BaseViewModel.initialize() = load(false)
