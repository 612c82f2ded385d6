package com.calterix.klkaold.bean;

import android.location.GnssStatus;

/**
 * One satellite as the radar draws it: where it is in the sky and, from GnssStatus, its
 * constellation. The other GnssStatus readings are not shown.
 */
public class SatelliteInfo {
    public final int constellationType;
    public final float elevation;
    public final float azimuth;

    public SatelliteInfo(float elevation, float azimuth) {
        this(GnssStatus.CONSTELLATION_UNKNOWN, elevation, azimuth);
    }

    public SatelliteInfo(int svid, int constellationType, float elevation, float azimuth, float cn0DbHz,
                         boolean hasAlmanac, boolean hasEphemeris, boolean usedInFix) {
        this(constellationType, elevation, azimuth);
    }

    private SatelliteInfo(int constellationType, float elevation, float azimuth) {
        this.constellationType = constellationType;
        this.elevation = elevation;
        this.azimuth = azimuth;
    }
}
