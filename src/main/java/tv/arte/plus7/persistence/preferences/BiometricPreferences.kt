package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences

/**
 * Biometric sign-in state, read and written through [preferences].
 */
class BiometricPreferences(val preferences: ArtePreferences)
