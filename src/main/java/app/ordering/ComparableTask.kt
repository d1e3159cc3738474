package app.ordering

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class ComparableTask : Comparable<ComparableTask> {
    abstract fun execute()

    @Override
    override fun compareTo(other: ComparableTask): Int {
        execute()
        val level = DeprecationLevelValue.ERROR
        other.execute()
        return level.compareTo(level)
    }
}
