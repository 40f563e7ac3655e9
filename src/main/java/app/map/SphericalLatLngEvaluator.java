/*
 * Gives ValueAnimator intermediate positions along the great circle between two LatLng values.
 * evaluate turns both points into unit vectors, weights them with slerp coefficients derived from
 * the central angle that angleBetween returns, and converts the weighted sum back to latitude and
 * longitude in degrees.
 */
package app.map;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

// Custom TypeEvaluator to interpolate LatLng on a sphere using Spherical Linear Interpolation (Slerp)
public final class SphericalLatLngEvaluator implements TypeEvaluator {
    public static final SphericalLatLngEvaluator INSTANCE = new SphericalLatLngEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        LatLng start = (LatLng) startValue;
        LatLng end = (LatLng) endValue;
        double t = fraction;

        double lat1 = Math.toRadians(start.latitude);
        double lng1 = Math.toRadians(start.longitude);
        double lat2 = Math.toRadians(end.latitude);
        double lng2 = Math.toRadians(end.longitude);

        double cosLat1 = Math.cos(lat1);
        double cosLat2 = Math.cos(lat2);
        double omega = angleBetween(start, end);
        double sinOmega = Math.sin(omega);

        double lat;
        double lng;

        // A sin(omega) near zero means the points coincide or are nearly antipodal, where the
        // weights would divide by almost zero, so it falls back to linear interpolation of the
        // degree values.
        if (sinOmega < 1e-6) {
            lat = start.latitude + (end.latitude - start.latitude) * t;
            lng = start.longitude + (end.longitude - start.longitude) * t;
        } else {
            // At t = 0, a = 1 and b = 0, which returns start, and at t = 1 the roles swap.
            // Example: (0,0) to (0,90) gives omega = pi/2, and t = 0.5 gives a = b = 0.7071, xx =
            // yy = 0.7071 and zz = 0, which yields latitude 0 and longitude 45.
            double a = Math.sin((1 - t) * omega) / sinOmega;
            double b = Math.sin(t * omega) / sinOmega;

            double xx = a * cosLat1 * Math.cos(lng1) + b * cosLat2 * Math.cos(lng2);
            double yy = a * cosLat1 * Math.sin(lng1) + b * cosLat2 * Math.sin(lng2);
            double zz = a * Math.sin(lat1) + b * Math.sin(lat2);

            lat = Math.atan2(zz, Math.sqrt(xx * xx + yy * yy));
            //noinspection SuspiciousNameCombination
            lng = Math.atan2(yy, xx);

            return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
        }

        return new LatLng(lat, lng);
    }

    /** The central angle between the two points in radians (haversine), from 0 to pi. */
    private static double angleBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double sinLat = Math.sin((lat2 - lat1) / 2);
        double sinLng = Math.sin(Math.toRadians(to.longitude - from.longitude) / 2);
        double h = sinLat * sinLat + Math.cos(lat1) * Math.cos(lat2) * sinLng * sinLng;
        // Clamping h at 1 keeps rounding error from pushing the argument of asin past 1, which
        // would give NaN.
        return 2 * Math.asin(Math.sqrt(Math.min(1.0, h)));
    }
}
