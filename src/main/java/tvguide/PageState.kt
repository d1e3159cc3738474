/*
 * A page is loading, loaded with its content, or failed with an authentication error.
 */
package tvguide

import errors.AuthError

sealed interface PageState {
    object LoadingState : PageState {
        /**
         * Type check, so any LoadingState instance counts equal.
         */
        override fun equals(other: Any?): Boolean = other is LoadingState

        override fun hashCode(): Int = -1926095411

        override fun toString(): String = "Loading"
    }

    data class SuccessState(val data: TvGuidePageContentMobile) : PageState
    data class ErrorState(val errorType: AuthError) : PageState
}
