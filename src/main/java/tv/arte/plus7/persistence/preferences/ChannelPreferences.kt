package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences

/**
 * Home-screen channels of the TV app, read and written through [preferences].
 */
class ChannelPreferences(val preferences: ArtePreferences)
