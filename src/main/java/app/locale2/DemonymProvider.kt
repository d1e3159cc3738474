/*
 * Looks up a demonym for a string key and returns null when none exists.
 */
package app.locale2

interface DemonymProvider {
    fun getDemonym(str: String): Demonym?
}
