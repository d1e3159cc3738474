// Stand-in for the AT Internet tracker's Privacy settings (not served by any registry here). The
// visitor mode is a local setting: it is kept in memory and can be read back.
package com.atinternet.tracker;

public final class Privacy {
    public enum VisitorMode {
        OptIn, OptOut, NoConsent, Exempt, None
    }

    private static volatile VisitorMode visitorMode = VisitorMode.None;

    private Privacy() {}

    public static void setVisitorOptIn() {
        visitorMode = VisitorMode.OptIn;
    }

    public static void setVisitorMode(VisitorMode mode) {
        visitorMode = mode;
    }

    public static VisitorMode getVisitorMode() {
        return visitorMode;
    }
}
