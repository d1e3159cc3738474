package app.ordering

abstract class ComparableTask : Comparable<ComparableTask> {
    abstract val priority: Int

    abstract fun execute()

    /** Orders by priority, lower value first. */
    @Override
    override fun compareTo(other: ComparableTask): Int {
        return priority.compareTo(other.priority)
    }
}
