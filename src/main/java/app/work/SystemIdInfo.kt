/*
 * Records the system id a work spec holds in a given generation.
 */
package app.work

data class SystemIdInfo(
    @JvmField
    val workSpecId: String,

    @JvmField
    val generation: Int,

    @JvmField
    val systemId: Int,
)
