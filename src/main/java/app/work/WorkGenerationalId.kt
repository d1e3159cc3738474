/*
 * Identifies a piece of work by spec id plus generation, with value equality so two ids match only
 * when both parts match.
 */
package app.work

/**
 * WorkGenerationalId is a unique id for a given WorkSpec and generation.
 */
class WorkGenerationalId {
    val workSpecId: String
    val generation: Int

    constructor(workSpecId: String, generation: Int) {
        this.workSpecId = workSpecId
        this.generation = generation
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkGenerationalId) return false
        if (workSpecId != other.workSpecId) return false
        return generation == other.generation
    }

    override fun hashCode(): Int {
        var result = workSpecId.hashCode()
        // Uses the usual 31-multiplier combination; equal objects hash equally since both methods
        // use the same two fields.
        result = 31 * result + generation
        return result
    }

    override fun toString(): String = "WorkGenerationalId(workSpecId=$workSpecId, generation=$generation)"
}
