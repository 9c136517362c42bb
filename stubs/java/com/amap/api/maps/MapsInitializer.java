// Stand-in for AMap's com.amap.api.maps.MapsInitializer (AMap's geocoding server cannot be reached
// here). Called members only: the two privacy calls of BaseApplication.initSdks. The stand-in
// GeocodeSearch refuses to start until both have been made with true, as AMap's SDKs do.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private MapsInitializer() {
    }

    /** isContains: the privacy policy mentions AMap; isShow: it was shown to the user. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Stand-in's own check, used by GeocodeSearch. */
    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }
}
