package app.db.query

/**
 * Holds programId and seconds only; unlike LastViewed it carries no languageId.
 */
data class LastViewQueryProgramIdSeconds(val programId:String, val seconds:Int)
