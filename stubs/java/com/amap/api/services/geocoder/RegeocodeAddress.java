// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeAddress (AMap's geocoding server
// cannot be reached here): only the formatted address callers read.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
