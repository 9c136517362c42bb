// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeSearch (AMap's geocoding server cannot
// be reached here). Called members only. Answers come later on the main thread, from the place
// table amap_places.tsv on the class path (name, WGS-84 latitude, WGS-84 longitude):
// - reverse (getFromLocationAsyn): the nearest place within the query's radius; its name is the
//   formatted address. A GPS query point is WGS-84, an AMAP one GCJ-02.
// - forward (getFromLocationNameAsyn): the places whose name contains the query or is contained in
//   it; each point is given in GCJ-02, as AMap gives.
// Nothing found: CODE_AMAP_ENGINE_RESPONSE_DATA_ERROR with an empty result (never null).
// The constructor throws until MapsInitializer's privacy calls have been made with true.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeocodeSearch {

    /** The query point is WGS-84 (GPS). */
    public static final String GPS = "gps";
    /** The query point is GCJ-02 (AMap's own system). */
    public static final String AMAP = "autonavi";

    private static List<Place> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) throws AMapException {
        if (!MapsInitializer.isPrivacyAgreed()) {
            throw new AMapException("privacy policy not agreed");
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(() -> {
            Place nearest = null;
            double nearestDistance = Double.MAX_VALUE;
            boolean gcj = AMAP.equals(query.latLonType);
            for (Place place : places()) {
                LatLonPoint p = gcj ? toGcj02(place.latitude, place.longitude)
                        : new LatLonPoint(place.latitude, place.longitude);
                double d = distanceMetres(query.point.getLatitude(), query.point.getLongitude(),
                        p.getLatitude(), p.getLongitude());
                if (d <= query.radius && d < nearestDistance) {
                    nearest = place;
                    nearestDistance = d;
                }
            }
            if (listener == null) {
                return;
            }
            if (nearest == null) {
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress("")),
                        AMapException.CODE_AMAP_ENGINE_RESPONSE_DATA_ERROR);
            } else {
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(nearest.name)),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(() -> {
            List<GeocodeAddress> found = new ArrayList<>();
            String name = query.locationName == null ? "" : query.locationName.trim();
            if (!name.isEmpty()) {
                for (Place place : places()) {
                    if (place.name.contains(name) || name.contains(place.name)) {
                        found.add(new GeocodeAddress(toGcj02(place.latitude, place.longitude)));
                    }
                }
            }
            if (listener == null) {
                return;
            }
            listener.onGeocodeSearched(new GeocodeResult(found), found.isEmpty()
                    ? AMapException.CODE_AMAP_ENGINE_RESPONSE_DATA_ERROR : AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static synchronized List<Place> places() {
        if (places != null) {
            return places;
        }
        List<Place> list = new ArrayList<>();
        try (InputStream in = GeocodeSearch.class.getResourceAsStream("/amap_places.tsv")) {
            if (in != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] cols = line.split("\t");
                    list.add(new Place(cols[0].trim(), Double.parseDouble(cols[1].trim()),
                            Double.parseDouble(cols[2].trim())));
                }
            }
        } catch (IOException e) {
            // An unreadable table answers every query with no result.
        }
        places = Collections.unmodifiableList(list);
        return places;
    }

    /** Great-circle distance in metres. */
    private static double distanceMetres(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371008.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** WGS-84 to GCJ-02 (Krasovsky ellipsoid offsets); points outside China are unchanged. */
    private static LatLonPoint toGcj02(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new LatLonPoint(lat, lon);
        }
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double x = lon - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLonPoint(lat + dLat, lon + dLon);
    }

    private static final class Place {
        final String name;
        final double latitude;
        final double longitude;

        Place(String name, double latitude, double longitude) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
