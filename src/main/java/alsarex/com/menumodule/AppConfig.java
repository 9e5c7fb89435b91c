/*
 * Compile-time constants for the module's build, with BASE_URL giving the server root that the
 * relative endpoint paths in MenuApiService are appended to.
 */
package alsarex.com.menumodule;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "alsarex.com.menumodule";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "outbeta_qxh";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BASE_URL = "http://api.menu-service.example/foodsafety-app/t3933/";
}
