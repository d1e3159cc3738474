/*
 * Supplies the JVM's full set of available locales as its locale list.
 */
package app.locale2

import java.util.Locale

class SystemLocaleSource : LocaleSource() {

    public override val AvailableLocales2: Array<Locale>
        get() = Locale.getAvailableLocales()
}
