// Stand-in for the Baidu map SDK, which the registry doesn't serve: a map view that draws no map
// and shows each marker of its BaiduMap as a clickable child view at the marker's position. Only
// the members this app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private boolean loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * There are no zoom controls to show.
     */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    View createMarkerView(BitmapDescriptor icon) {
        if (icon.view != null) {
            if (icon.view.getParent() != null) {
                ((ViewGroup) icon.view.getParent()).removeView(icon.view);
            }
            return icon.view;
        }
        ImageView image = new ImageView(getContext());
        image.setImageResource(icon.resourceId);
        return image;
    }

    void addMarkerView(final Marker marker) {
        marker.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onMarkerClick(marker);
            }
        });
        addView(marker.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Puts each marker view with its bottom centre on the marker's point.
     */
    void placeMarkers() {
        for (Marker marker : map.markers) {
            Point p = map.toScreen(marker.getPosition());
            marker.view.setTranslationX(p.x - marker.view.getWidth() / 2f);
            marker.view.setTranslationY(p.y - marker.view.getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeMarkers();
        if (!loaded && getWidth() > 0) {
            loaded = true;
            // Posted, as the callback may add markers, which must not happen during layout.
            post(new Runnable() {
                @Override
                public void run() {
                    if (map.loadedCallback != null) {
                        map.loadedCallback.onMapLoaded();
                    }
                }
            });
        }
    }
}
