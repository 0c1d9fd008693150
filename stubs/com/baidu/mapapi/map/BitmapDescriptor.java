// Stand-in for the Baidu map SDK's BitmapDescriptor (not served): a marker icon; the stand-in draws none.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private BitmapDescriptor() {
    }
}
