package uk.co.ixrilio.football;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.example.football";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String SERVER_URL = "https://server.example";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
