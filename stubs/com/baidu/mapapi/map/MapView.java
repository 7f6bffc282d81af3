// Stand-in for the Baidu map SDK's MapView (its native map renderer is not available here): a plain
// View that draws the destination and the rider's position as two coloured dots with a label, placed
// relative to each other inside the view. Written from BikeMapActivity, its only caller.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private static final int DESTINATION_COLOR = Color.parseColor("#E53935");
    private static final int RIDER_COLOR = Color.parseColor("#1E88E5");

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LatLng destination;
    private String destinationLabel = "";
    private LatLng rider;
    private String riderLabel = "";

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#EAF1E4"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The point the rider heads to. */
    public void setDestination(LatLng latLng, String label) {
        destination = latLng;
        destinationLabel = label;
        invalidate();
    }

    /** The rider's own position; null when it is not known. */
    public void setRiderLocation(LatLng latLng, String label) {
        rider = latLng;
        riderLabel = label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (destination == null && rider == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 48 * density;
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;

        double minLat, maxLat, minLng, maxLng;
        LatLng first = destination != null ? destination : rider;
        minLat = maxLat = first.latitude;
        minLng = maxLng = first.longitude;
        if (destination != null && rider != null) {
            minLat = Math.min(destination.latitude, rider.latitude);
            maxLat = Math.max(destination.latitude, rider.latitude);
            minLng = Math.min(destination.longitude, rider.longitude);
            maxLng = Math.max(destination.longitude, rider.longitude);
        }
        // One scale for both axes, so the two points keep their real bearing.
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        double scale = span > 0 ? Math.min(w, h) / span : 0;
        double midLat = (minLat + maxLat) / 2;
        double midLng = (minLng + maxLng) / 2;

        if (destination != null) {
            drawPoint(canvas, destination, destinationLabel, DESTINATION_COLOR, midLat, midLng, scale, density);
        }
        if (rider != null) {
            drawPoint(canvas, rider, riderLabel, RIDER_COLOR, midLat, midLng, scale, density);
        }
    }

    private void drawPoint(Canvas canvas, LatLng p, String label, int color,
                           double midLat, double midLng, double scale, float density) {
        float x = (float) (getWidth() / 2f + (p.longitude - midLng) * scale);
        float y = (float) (getHeight() / 2f - (p.latitude - midLat) * scale);
        dotPaint.setColor(color);
        canvas.drawCircle(x, y, 10 * density, dotPaint);
        if (label != null && label.length() > 0) {
            canvas.drawText(label, x, y - 16 * density, textPaint);
        }
    }
}
