// Stand-in for the Baidu search SDK's PoiInfo (not served): one place of a POI search.
// pid is the stand-in's own: the street-panorama id at the place, if any (PanoramaRequest reads it).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
    public String pid;
}
