// Part of the Baidu search SDK stand-in (not served): the places the stand-ins know, read once
// from the small data file pois.json beside this class, and the distance between two points.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class PoiData {
    private static List<PoiInfo> all;

    private PoiData() {
    }

    public static synchronized List<PoiInfo> all() {
        if (all == null) {
            try (Reader in = new InputStreamReader(PoiData.class.getResourceAsStream("pois.json"), StandardCharsets.UTF_8)) {
                all = new Gson().fromJson(in, new TypeToken<List<PoiInfo>>() { }.getType());
            } catch (Exception e) {
                throw new IllegalStateException("pois.json", e);
            }
        }
        return all;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
            * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
