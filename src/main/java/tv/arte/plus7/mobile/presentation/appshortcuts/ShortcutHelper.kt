/*
 * Publishes one launcher shortcut per AppShortcutInfo entry: each entry supplies a label resource,
 * an icon and, through createIntent, the activity the shortcut opens. update() maps the entries in
 * declaration order to ShortcutInfoCompat objects whose id is the entry name, then hands the whole
 * list to ShortcutManagerCompat. Only the label lookup goes through the locale-wrapped context;
 * icons and intents use the plain context.
 */
package tv.arte.plus7.mobile.presentation.appshortcuts

import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.locale.LocaleHelper
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosActivity
import tv.arte.plus7.mobile.presentation.concert.ConcertHomeActivity
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.presentation.search.SearchActivity
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideActivity
import tv.arte.plus7.core.preferences.PreferenceFactory

class ShortcutHelper(
        appContext: Context,
        val preferenceFactory: PreferenceFactory?) {

    val context: Context = appContext

    /**
     * Publishes every [AppShortcutInfo] as a dynamic shortcut. Labels are read in the saved app
     * language (the device language when none is saved), so calling this after a language switch
     * relabels the shortcuts.
     */
    fun update() {
        val localizedContext = LocaleHelper.wrapContextWithSavedLocale(context)
        val shortcuts = AppShortcutInfo.entries.map { info ->
            ShortcutInfoCompat.Builder(context, info.name)
                .setShortLabel(localizedContext.getString(info.shortLabelRes))
                .setIcon(IconCompat.createWithResource(context, info.iconRes))
                .setIntent(AppShortcutInfo.createIntent(info, context))
                .build()
        }
        // setDynamicShortcuts replaces the full set of dynamic shortcuts, so an entry removed from
        // the enum disappears from the launcher on the next update.
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }

    enum class AppShortcutInfo(val shortLabelRes: Int,
                               @DrawableRes val iconRes: Int
    ) {
        CONCERT(R.string.concert__tab_title, R.drawable.ic_tabbar_concert_shortcut),

        GUIDE(R.string.tvguide__tab_title, R.drawable.ic_tabbar_guide_shortcut),

        LIVE(R.string.live__tab_title, R.drawable.ic_tabbar_live_shortcut),

        SEARCH(R.string.search__tab_title, R.drawable.ic_tabbar_search_shortcut),

        ARTECLUB(R.string.arteclub__tab_title, R.drawable.ic_tabbar_arteclub_shortcut);

        companion object {
            fun createIntent(shortcut: AppShortcutInfo, context: Context): Intent {
                // The when is an expression and must be exhaustive: adding an enum entry fails to
                // compile until it gets a branch here.
                val intent = when (shortcut) {
                    CONCERT -> Intent(context, ConcertHomeActivity::class.java)
                            .putExtra("PAGE_CODE_EXTRA", "ARTE_CONCERT")
                    GUIDE -> Intent(context, TvGuideActivity::class.java)
                    LIVE -> Intent(context, PlayerActivity::class.java).apply {
                        putExtra("EXTRA_PROGRAM_ID", "LIVE")
                    }
                    SEARCH -> Intent(context, SearchActivity::class.java)
                    ARTECLUB -> Intent(context, MyVideosActivity::class.java)
                }
                // Shortcut intents need an action, and building a shortcut without one throws, so
                // every branch's intent gets ACTION_VIEW.
                intent.action = Intent.ACTION_VIEW
                return intent
            }
        }
    }
}
