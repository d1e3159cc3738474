package tv.arte.plus7.core.model.presentation

import java.util.Locale

/**
 * Entries keep list order and are joined with joinToString's default ", " separator.
 */
fun List<RequestParamValues.Lang>.toDisplayString() : String = this.joinToString { language ->
    // First letter of the locale's display name is capitalized, falling back to the request parameter
    language.locale.displayName?.replaceFirstChar { it.titlecase(Locale.getDefault()) }
        ?: language.requestParam
}

object RequestParamValues {

    /**
     * Content languages: [requestParam] is the language segment of API requests and deeplinks,
     * [languageId] the key the local database stores rows under.
     */
    enum class Lang(val requestParam: String, val languageId: Int) {
        GERMAN("de", 1),
        FRENCH("fr", 2),
        ENGLISH("en", 3),
        SPANISH("es", 4),
        POLISH("pl", 5),
        ITALIAN("it", 6),
        ROMANIAN("ro", 7),
        UNKNOWN("", 0);

        val locale: Locale get() = Locale(requestParam)

        companion object {
            /** The language whose request parameter matches [requestParam] (any case), else UNKNOWN. */
            @JvmStatic
            fun from(requestParam: String?): Lang =
                entries.firstOrNull { it != UNKNOWN && it.requestParam.equals(requestParam, ignoreCase = true) } ?: UNKNOWN

            /** Languages other than German and French are served by the Europe edition. */
            @JvmStatic
            fun isEuropeLang(lang: Lang): Boolean = lang != GERMAN && lang != FRENCH && lang != UNKNOWN
        }
    }

    /**
     * Quality codes of the player API's streams: SQ high, MQ standard, XQ the adaptive stream.
     */
    enum class VideoQuality {
        SQ,
        MQ,
        XQ,
    }
}
