/*
 * Pairs a program id with a language given as text.
 */
package app.db.query

data class Shorts(@JvmField val programId: String, @JvmField val language: String)
