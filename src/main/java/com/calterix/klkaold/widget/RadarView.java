/*
 * Draws a polar sky chart whenever it is invalidated. update replaces the heading and the
 * satellite list, and setHaveSatelliteType switches how dots are coloured; both call invalidate,
 * and onDraw reads those fields to paint rings, cross, the north label and the dots.
 */
package com.calterix.klkaold.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.GnssStatus;
import android.util.AttributeSet;
import android.view.View;

import com.calterix.klkaold.bean.SatelliteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Sky radar: rings for the elevation (90 at the centre, 0 at the rim), north turned by the
 * heading, and one dot per satellite at its azimuth relative to the heading. Dots take the
 * legend's colour of their constellation when types are known, one colour otherwise.
 */
public class RadarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<SatelliteInfo> satellites = new ArrayList<>();
    private final float density = getResources().getDisplayMetrics().density;
    private float azimuth;
    private boolean haveSatelliteType;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
    }

    public void setHaveSatelliteType(boolean haveSatelliteType) {
        this.haveSatelliteType = haveSatelliteType;
        invalidate();
    }

    public void update(float azimuth, List<SatelliteInfo> satellites) {
        this.azimuth = azimuth;
        this.satellites.clear();
        this.satellites.addAll(satellites);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Leaves one and a half text heights between the outer ring and the nearer edge so the N
        // label above the rim fits; e.g. a 360 by 500 view at density 2 has 28px text, giving
        // radius 180 - 42 = 138.
        float radius = Math.min(cx, cy) - paint.getTextSize() * 1.5f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.GRAY);
        // Rings at radius/3, 2radius/3 and radius match elevations 60, 30 and 0 degrees under the
        // distance formula below.
        for (int ring = 1; ring <= 3; ring++) {
            canvas.drawCircle(cx, cy, radius * ring / 3, paint);
        }
        canvas.drawLine(cx - radius, cy, cx + radius, cy, paint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        // Positive canvas rotation is clockwise, so turning by the negative heading puts N at the
        // left when the heading is 90; restore undoes this before the dots, which subtract the
        // heading themselves.
        canvas.rotate(-azimuth, cx, cy);
        paint.setColor(Color.RED);
        canvas.drawText("N", cx, cy - radius - paint.getTextSize() * 0.4f, paint);
        canvas.restore();
        for (SatelliteInfo satellite : satellites) {
            // Sine gives the x offset and cosine the upward one, so 0 points up and 90 right; a
            // satellite at azimuth 120 with heading 30 lands straight to the right.
            double angle = Math.toRadians(satellite.azimuth - azimuth);
            // Elevation 90 maps to the centre, 0 to the rim and 45 to half the radius.
            float distance = radius * (90 - satellite.elevation) / 90;
            // One teal for every dot while constellation types are unknown.
            paint.setColor(haveSatelliteType ? colorOf(satellite.constellationType) : 0xFF00897B);
            canvas.drawCircle(cx + (float) (distance * Math.sin(angle)), cy - (float) (distance * Math.cos(angle)), 5 * density, paint);
        }
    }

    // The colours of activity_radar's legend.
    private static int colorOf(int constellationType) {
        // Constellations other than the four listed share the purple.
        switch (constellationType) {
            case GnssStatus.CONSTELLATION_GPS:
                return 0xFF1E88E5;
            case GnssStatus.CONSTELLATION_BEIDOU:
                return 0xFFE53935;
            case GnssStatus.CONSTELLATION_GLONASS:
                return 0xFF43A047;
            case GnssStatus.CONSTELLATION_GALILEO:
                return 0xFFFB8C00;
            default:
                return 0xFF8E24AA;
        }
    }
}
