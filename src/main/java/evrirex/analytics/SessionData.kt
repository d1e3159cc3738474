package evrirex.analytics

data class SessionData(
    val mediaId: String,
    val uri: String?,
    val title: String?,
    val mediaSeries: String?,
    val category: String?
) {
    /**
     * The output is labelled EvrirexSessionData, not the class name.
     */
    override fun toString(): String =
        "EvrirexSessionData(mediaId=$mediaId, uri=$uri, title=$title, mediaSeries=$mediaSeries, category=$category)"
}
