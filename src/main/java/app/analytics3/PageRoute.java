/*
 * Defines a fixed set of page routes, each a final nested subclass with a path string and one
 * shared static instance. Equality goes by subclass alone, so objects of one route class always
 * compare equal and share one constant hash code whatever their path; toString gives a short
 * label, not the path.
 */
package app.analytics3;

/**
 * Route path constants
 */
public abstract class PageRoute {
    public final String path;

    public PageRoute(String path) {
        this.path = path;
    }

    public static final class HomePage extends PageRoute {
        public static final HomePage HOME = new HomePage("page/home");

        public HomePage(String path) {
            super(path);
        }

        @Override
        public boolean equals(java.lang.Object o) {
            if (this == o) return true;
            // Any HomePage matches, e.g. new HomePage("x").equals(HOME) is true.
            if (!(o instanceof HomePage)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1301932732;
        }

        @Override
        public String toString() {
            return "Home";
        }
    }

    public static final class LivePage extends PageRoute {
        public static final LivePage LIVE = new LivePage("live");

        public LivePage(String path) {
            super(path);
        }

        @Override
        public boolean equals(java.lang.Object o) {
            if (this == o) return true;
            if (!(o instanceof LivePage)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1301819055;
        }

        @Override
        public String toString() {
            return "Live";
        }
    }

}
