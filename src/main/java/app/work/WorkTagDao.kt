/*
 * Stores links between tags and work spec ids. addTags inserts one WorkTag per tag in the set, so
 * an empty set inserts nothing.
 */
package app.work

interface WorkTagDao {
    fun insertWorkTag(workTag: WorkTag)

    fun deleteByWorkSpecId(id: String)

    fun getWorkSpecIdsByTag(tag: String): ArrayList<String>

    fun addTags(id: String, tags: Set<String>) {
        for (tag in tags) {
            insertWorkTag(WorkTag(tag, id))
        }
    }
}
