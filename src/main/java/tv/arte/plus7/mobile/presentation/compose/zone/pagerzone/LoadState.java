/*
 * Three load outcomes, each a singleton-style class with value semantics. equals is true for any
 * instance of the same class, hashCode is a fixed constant per class, and toString gives the
 * state's name. Comparing against INSTANCE by reference or by equals gives the same answer as long
 * as only INSTANCE is used.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone;

public interface LoadState {

    final class LoadingState implements LoadState {
        /**
         * Shared instance. The implicit constructor is public, so more instances can exist, and
         * equals treats them all as equal.
         */
        public static final LoadState.LoadingState INSTANCE = new LoadState.LoadingState();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any other LoadingState counts as equal, so equality never depends on identity.
            if (!(other instanceof LoadState.LoadingState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash stays consistent with equals, since all instances of this class
            // compare equal.
            return 434734712;
        }

        @Override
        public final String toString() {
            return "Loading";
        }
    }

    final class ErrorState implements LoadState {
        public static final LoadState.ErrorState INSTANCE = new LoadState.ErrorState();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadState.ErrorState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1723700804;
        }

        @Override
        public final String toString() {
            return "Error";
        }
    }

    final class SuccessState implements LoadState {
        public static final LoadState.SuccessState INSTANCE = new LoadState.SuccessState();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadState.SuccessState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1769085633;
        }

        @Override
        public final String toString() {
            return "Success";
        }
    }
}
