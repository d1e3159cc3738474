package zonestate

import tv.arte.plus7.core.model.result.Failure

/**
 * Load state of a zone that fetches its own content (event, grid zones): loading, failed, or the
 * loaded model.
 */
sealed interface EventZoneState<out T> {
    object Loading : EventZoneState<Nothing>

    data class Error(val failure: Failure) : EventZoneState<Nothing>

    data class Item<out T>(val model: T) : EventZoneState<T>
}
