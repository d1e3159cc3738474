package com.renbelia.mobile.android.commons.navigation

/**
 * The mediator compares events with ==, so equals decides what counts as a repeat.
 */
internal interface NavigationEvent
