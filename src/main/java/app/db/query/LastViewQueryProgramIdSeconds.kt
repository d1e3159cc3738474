/*
 * Pairs a programId with an Int seconds count and carries no languageId.
 */
package app.db.query

data class LastViewQueryProgramIdSeconds(@JvmField val programId:String, @JvmField val seconds:Int)
