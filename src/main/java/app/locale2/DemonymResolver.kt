/*
 * Maps a country code to its demonym from string resources, reading it through a context set to
 * one chosen locale, which is returned alongside the text.
 */
package app.locale2

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class DemonymResolver(
    private val context: Context,
    private val locales: List<Locale>
) : DemonymProvider {

    override fun getDemonym(iso3Code: String): Demonym? {
        val code = iso3Code.lowercase()
        val resources = context.resources
        val res = resources.getIdentifier(
            "loc.countryname.$code.demonym",
            "string",
            context.packageName
        )
        // getIdentifier returns 0 for an unknown name, so a code with no demonym resource yields
        // null before any locale work is done.
        if (res <= 0) return null

        // Prefer the system default language if we have any locale matching it,
        // otherwise fall back to English.
        val systemLanguage = Locale.getDefault().language
        val target = locales.firstOrNull { it.language == systemLanguage } ?: Locale.ENGLISH

        // Works on a copy so that setLocale leaves the shared context's configuration unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(target)
        val localizedContext = context.createConfigurationContext(configuration)

        val demonymRes = localizedContext.getString(res)
        return Demonym(demonymRes, target)
    }
}
