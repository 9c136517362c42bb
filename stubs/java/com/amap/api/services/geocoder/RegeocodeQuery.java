// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeQuery (AMap's geocoding server
// cannot be reached here): a point, a search radius in metres, and the point's coordinate system
// (GeocodeSearch.GPS for WGS-84, GeocodeSearch.AMAP for GCJ-02).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;
    final float radius;
    final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }
}
