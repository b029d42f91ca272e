package tools.android.common.location;

/**
 * The phone's last known position, in degrees. It starts where it is created and is updated as
 * locations arrive.
 */
public class LocationInfo {

    private double latitude;
    private double longitude;

    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
