// Stand-in for the Google Mobile Ads SDK's AdSize: only the SMART_BANNER size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

    /** A banner as wide as the screen. */
    public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");

    private final String name;

    private AdSize(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
