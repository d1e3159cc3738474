/*
 * Defines the events the grid screen can raise: finishing, navigating to login and showing an
 * alert dialog. None carries data, so each is a final class with a shared INSTANCE whose equals
 * depends only on the class, whose hashCode is a fixed constant and whose toString is the event's
 * bare name.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

/**
 * Marker type with no members; the nested classes below are its cases.
 */
public interface GridEvent {
    final class Finish implements GridEvent {
        public static final GridEvent.Finish INSTANCE = new GridEvent.Finish();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality is by class, not identity: any Finish instance, not only INSTANCE, equals
            // this one.
            if (!(other instanceof GridEvent.Finish)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed value is consistent with equals, since every Finish is equal to every other.
            return -1322446821;
        }

        @Override
        public final String toString() {
            return "Finish";
        }
    }

    final class NavigateToLogin implements GridEvent {
        public static final GridEvent.NavigateToLogin INSTANCE = new GridEvent.NavigateToLogin();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GridEvent.NavigateToLogin)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 2143288437;
        }

        @Override
        public final String toString() {
            return "NavigateToLogin";
        }
    }

    final class ShowAlertDialog implements GridEvent {
        public static final GridEvent.ShowAlertDialog INSTANCE = new GridEvent.ShowAlertDialog();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GridEvent.ShowAlertDialog)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1529417729;
        }

        @Override
        public final String toString() {
            return "ShowAlertDialog";
        }
    }
}
