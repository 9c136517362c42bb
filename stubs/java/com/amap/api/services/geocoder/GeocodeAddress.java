// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeAddress (AMap's geocoding server
// cannot be reached here): one candidate of a geocoding answer, its point in GCJ-02 as AMap gives.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

    private final LatLonPoint latLonPoint;

    GeocodeAddress(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
