// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: builds status changes; unset parts keep the current ones.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus s) {
        return new MapStatusUpdate(c -> new MapStatus(s.target != null ? s.target : c.target, Float.isNaN(s.zoom) ? c.zoom : s.zoom));
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(c -> new MapStatus(c.target, zoom));
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(c -> new MapStatus(c.target, c.zoom + 1));
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(c -> new MapStatus(c.target, c.zoom - 1));
    }
}
