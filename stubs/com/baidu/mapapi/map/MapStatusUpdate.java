// Stand-in for the Baidu map SDK's MapStatusUpdate (not served): a change to apply to a MapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current, float min, float max) {
        float zoom = Float.isNaN(status.zoom) ? current.zoom + zoomBy : status.zoom;
        return new MapStatus(Math.max(min, Math.min(max, zoom)), status.target != null ? status.target : current.target);
    }
}
