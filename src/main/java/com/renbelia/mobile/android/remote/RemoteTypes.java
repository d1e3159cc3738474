/*
 * Groups fourteen nested classes, First through Fourteenth, inside RemoteTypes. Each is final and
 * has an empty body, so none can be subclassed and the only thing that tells them apart is their
 * type.
 */
package com.renbelia.mobile.android.remote;

public final class RemoteTypes {

    public static final class First {
    }

    public static final class Second {
    }

    public static final class Third {
    }

    public static final class Fourth {
    }

    public static final class Fifth {
    }

    public static final class Sixth {
    }

    public static final class Seventh {
    }

    public static final class Eighth {
    }

    public static final class Ninth {
    }

    public static final class Tenth {
    }

    public static final class Eleventh {
    }

    public static final class Twelfth {
    }

    public static final class Thirteenth {
    }

    public static final class Fourteenth {
    }
}
