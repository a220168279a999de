// Stand-in for the Baidu map SDK, which the registry doesn't serve: the map behind a MapView,
// kept as numbers (zoom, centre, markers, location layer); nothing is drawn but the markers.
// Only the members this app calls.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.util.DisplayMetrics;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Status changes apply at once and are reported to the OnMapStatusChangeListener. The scale is
 * that of a 256 px world at zoom 0 (per dp of the view), doubling with each level.
 */
public class BaiduMap {
    private final MapView mapView;
    private float zoom = 12.0f;
    /** Opens on the device's position, which LocationClient reports. */
    private LatLng target = new LatLng(
            Double.parseDouble(System.getProperty("smartmeter.device.latitude", "29.56")),
            Double.parseDouble(System.getProperty("smartmeter.device.longitude", "106.55")));
    private float maxZoom = 21.0f;
    private float minZoom = 4.0f;
    final List<Marker> markers = new ArrayList<>();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;
    OnMapLoadedCallback loadedCallback;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * Called once, when the map view is first laid out.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        zoom = Math.max(min, Math.min(max, zoom));
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public MapStatus getMapStatus() {
        int[] size = viewSize();
        double degPerPx = degreesPerPixel();
        double halfLng = size[0] / 2.0 * degPerPx;
        double halfLat = size[1] / 2.0 * degPerPx * Math.cos(Math.toRadians(target.latitude));
        LatLngBounds bound = new LatLngBounds(
                new LatLng(target.latitude + halfLat, target.longitude + halfLng),
                new LatLng(target.latitude - halfLat, target.longitude - halfLng));
        return new MapStatus(zoom, target, bound, new Point(size[0] / 2, size[1] / 2));
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
        }
        if (update.target != null) {
            target = update.target;
        }
        mapView.placeMarkers();
        if (statusListener != null) {
            MapStatus status = getMapStatus();
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options, mapView.createMarkerView(options.icon));
        markers.add(marker);
        mapView.addMarkerView(marker);
        return marker;
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> inBounds = new ArrayList<>();
        for (Marker marker : markers) {
            if (bounds.contains(marker.getPosition())) {
                inBounds.add(marker);
            }
        }
        return inBounds;
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        for (Marker marker : markers) {
            mapView.removeView(marker.view);
        }
        markers.clear();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * The location layer's position, or null before the first fix.
     */
    public MyLocationData getLocationData() {
        return myLocationData;
    }

    void onMarkerClick(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    /**
     * The marker's position on the map view, in pixels.
     */
    Point toScreen(LatLng position) {
        int[] size = viewSize();
        double degPerPx = degreesPerPixel();
        double x = size[0] / 2.0 + (position.longitude - target.longitude) / degPerPx;
        double y = size[1] / 2.0 - (position.latitude - target.latitude)
                / (degPerPx * Math.cos(Math.toRadians(target.latitude)));
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private double degreesPerPixel() {
        float density = mapView.getResources().getDisplayMetrics().density;
        return 360.0 / (256.0 * Math.pow(2, zoom)) / density;
    }

    /**
     * The view's size, or the screen's until the view is laid out.
     */
    private int[] viewSize() {
        if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            return new int[]{mapView.getWidth(), mapView.getHeight()};
        }
        DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
