// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeQuery (AMap's geocoding server cannot
// be reached here): an address to look up, and an optional city (null: anywhere).
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
