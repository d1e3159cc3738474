/*
 * Holds one stored request row: an integer id, the request payload text and its timestamp.
 */
package app.db.query

/**
 * The generated equals and component1 to component3 still follow constructor order: id,
 * requestData, timestamp.
 */
data class SSTRequestDb(@JvmField val id: Int, @JvmField val requestData: String, @JvmField val timestamp: Long) {
    // hashCode and toString list timestamp before requestData
    override fun hashCode(): Int = (id.hashCode() * 31 + timestamp.hashCode()) * 31 + requestData.hashCode()

    override fun toString(): String = "SSTRequestDb(id=$id, timestamp=$timestamp, requestData=$requestData)"
}
