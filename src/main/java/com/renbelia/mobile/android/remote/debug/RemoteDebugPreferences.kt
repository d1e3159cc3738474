/*
 * Declares a private preference key and public string constants for the debug remote behaviour
 * choices: a default plus COMPLETED, ERROR, EXPIRED and LOCKED.
 */
package com.renbelia.mobile.android.remote.debug

private const val REMOTE_BEHAVIOUR_KEY = "remote_debug_network_behaviour"

const val DEBUG_OPTIONS_REMOTE_BEHAVIOUR_DEFAULT = ""
const val DEBUG_OPTIONS_REMOTE_BEHAVIOUR_COMPLETED = "COMPLETED"
const val DEBUG_OPTIONS_REMOTE_BEHAVIOUR_ERROR = "ERROR"
const val DEBUG_OPTIONS_REMOTE_BEHAVIOUR_EXPIRED = "EXPIRED"
const val DEBUG_OPTIONS_REMOTE_BEHAVIOUR_LOCKED = "LOCKED"
