// Stand-in for AMap's com.amap.api.services.core.AMapException (AMap's geocoding server cannot be
// reached here). CODE_AMAP_SUCCESS is what callers compare result codes with; the stand-in's
// GeocodeSearch answers "no result" with CODE_AMAP_ENGINE_RESPONSE_DATA_ERROR (AMap's value).
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_ENGINE_RESPONSE_DATA_ERROR = 1101;

    public AMapException(String message) {
        super(message);
    }
}
