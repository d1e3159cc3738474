/*
 * Declares storage for system id records keyed by generation plus work spec id. The two default
 * methods unpack a WorkGenerationalId into that key and delegate to the keyed lookup and delete,
 * so implementers only supply the keyed forms.
 */
package app.work

interface SystemIdInfoDao {
    fun getAll(): ArrayList<SystemIdInfo>

    fun insertSystemIdInfo(systemIdInfo: SystemIdInfo)

    fun getSystemIdInfoByKey(generation: Int, workSpecId: String): SystemIdInfo

    fun deleteSystemIdInfoByKey(generation: Int, workSpecId: String)

    fun deleteByWorkSpecId(workSpecId: String)

    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo {
        val workSpecId = id.workSpecId
        return getSystemIdInfoByKey(id.generation, workSpecId)
    }

    fun deleteSystemIdInfo(id: WorkGenerationalId) {
        val workSpecId = id.workSpecId
        deleteSystemIdInfoByKey(id.generation, workSpecId)
    }
}
