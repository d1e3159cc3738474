/*
 * Defines the two states of the grid screen, loading and showing data, as data-free singletons
 * whose equality depends only on the class, whose hashCode is fixed and whose toString is the bare
 * state name.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

public interface GridUiState {
    final class Loading implements GridUiState {
        public static final GridUiState.Loading INSTANCE = new GridUiState.Loading();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any Loading instance equals this one, so two Loading values compare equal even if
            // one is not INSTANCE.
            if (!(other instanceof GridUiState.Loading)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1331642690;
        }

        @Override
        public final String toString() {
            return "Loading";
        }
    }

    final class ShowData implements GridUiState {
        public static final GridUiState.ShowData INSTANCE = new GridUiState.ShowData();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Same class-only equality as Loading.
            if (!(other instanceof GridUiState.ShowData)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -516797691;
        }

        @Override
        public final String toString() {
            return "ShowData";
        }
    }
}
