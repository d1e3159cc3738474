/*
 * Stand-in for Leanback's preference screen fragment (androidx.leanback:leanback-preference),
 * which no registry here serves: a preference list built on the served androidx.preference
 * PreferenceFragmentCompat, which inflates the screen's XML, lists its preferences and opens a
 * preference's fragment in its place.
 */
package androidx.leanback.preference

import androidx.preference.PreferenceFragmentCompat

abstract class LeanbackPreferenceFragmentCompat : PreferenceFragmentCompat()
