/*
 * Fixed build constants: application id, build type, version code and name, and three boolean
 * flags, all static and read without an instance.
 */
package app.equipment;

public final class BuildInfo {

    public static final String APPLICATION_ID = "net.dradetor.equipment";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 8;
    public static final String VERSION_NAME = "1.8";
    public static final boolean ENABLE_CACHE = true;
    public static final boolean ENABLE_ANALYTICS = true;
    public static final boolean DEBUG = false;

}
