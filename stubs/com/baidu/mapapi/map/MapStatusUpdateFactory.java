// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (not served).
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    private static final MapStatus KEEP = new MapStatus(Float.NaN, null);

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, 0);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(new MapStatus(zoom, null), 0);
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(KEEP, 1);
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(KEEP, -1);
    }
}
