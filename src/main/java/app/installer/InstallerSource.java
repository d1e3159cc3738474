/*
 * Defines a small set of installer-source values grouped under two abstract families, Carrier with
 * four variants and Store with five, each variant a final class holding a shared singleton in its
 * instance field. Values compare by class: equals returns true for the same reference or for any
 * other object of that exact class, and hashCode returns a fixed per-class constant so equal
 * values hash alike. toString gives a short label that is not unique across families, so
 * Carrier.Amazon and Store.Amazon print the same text while staying unequal. InstallerProvider
 * returns values typed as Store only.
 */
package app.installer;

public abstract class InstallerSource {

    /**
     * Carrier variants; a Carrier value never equals a Store value, because each equals checks
     * instanceof its own final class.
     */
    public static abstract class Carrier extends InstallerSource {

        public static final class Amazon extends Carrier {
            /**
             * Shared singleton that callers may compare with ==, though equals also accepts any
             * separately constructed Amazon because the implicit constructor is public.
             */
            public static final Amazon instance = new Amazon();

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                // Returns false for null, since instanceof is false for null, and for any other
                // class, including Store.Amazon.
                return !(other instanceof Amazon) ? false : true;
            }

            public int hashCode() {
                // A fixed constant keeps hashCode consistent with equals: every Carrier.Amazon is
                // equal to every other and hashes the same.
                return 544297411;
            }

            public String toString() {
                // Same label as Store.Amazon, so the text alone cannot tell the two families
                // apart.
                return "Amazon";
            }
        }

        public static final class Bouygues extends Carrier {
            public static final Bouygues instance = new Bouygues();

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return !(other instanceof Bouygues) ? false : true;
            }

            public int hashCode() {
                return -1121916596;
            }

            public String toString() {
                return "Bouygues";
            }
        }

        public static final class Generic extends Carrier {
            public static final Generic instance = new Generic();

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return !(other instanceof Generic) ? false : true;
            }

            public int hashCode() {
                return 505755128;
            }

            public String toString() {
                return "Generic";
            }
        }

        public static final class PlayStore extends Carrier {
            public static final PlayStore instance = new PlayStore();

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return !(other instanceof PlayStore) ? false : true;
            }

            public int hashCode() {
                return -1476393490;
            }

            public String toString() {
                return "PlayStore";
            }
        }
    }

    /**
     * Store variants, the only family that getStore in InstallerProvider can return.
     */
    public static abstract class Store extends InstallerSource {

        public static final class Amazon extends Store {
            public static final Amazon instance = new Amazon();

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                // Calling equals between this and Carrier.Amazon fails the instanceof check and
                // returns false, even though both print Amazon.
                return !(other instanceof Amazon) ? false : true;
            }

            public int hashCode() {
                return -1386854909;
            }

            public String toString() {
                return "Amazon";
            }
        }

        public static final class Generic extends Store {
            public static final Generic instance = new Generic();

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return !(other instanceof Generic) ? false : true;
            }

            public int hashCode() {
                return 769575352;
            }

            public String toString() {
                return "Generic";
            }
        }

        public static final class Huawei extends Store {
            public static final Huawei instance = new Huawei();

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return !(other instanceof Huawei) ? false : true;
            }

            public int hashCode() {
                return -1179065882;
            }

            public String toString() {
                return "Huawei";
            }
        }

        public static final class PlayStore extends Store {
            public static final PlayStore instance = new PlayStore();

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return !(other instanceof PlayStore) ? false : true;
            }

            public int hashCode() {
                return -1348228690;
            }

            public String toString() {
                return "PlayStore";
            }
        }

        public static final class Samsung extends Store {
            public static final Samsung instance = new Samsung();

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return !(other instanceof Samsung) ? false : true;
            }

            public int hashCode() {
                return -1580302373;
            }

            public String toString() {
                return "Samsung";
            }
        }
    }
}
