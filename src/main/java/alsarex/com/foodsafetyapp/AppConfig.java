/*
 * Build-time constants for the app: a release, non-debug build of one flavor, with its version
 * code and name and the base URL for API calls.
 */
package alsarex.com.foodsafetyapp;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "alsarex.com.foodsafetyapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "outbeta_demo";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BASE_URL = "https://api.example/foodsafety-app/t3933/";
}
