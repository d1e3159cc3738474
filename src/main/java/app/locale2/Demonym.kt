/*
 * Holds a demonym string together with the locale it was resolved in.
 */
package app.locale2

import java.util.Locale

class Demonym(val demonym: String, val locale: Locale)
