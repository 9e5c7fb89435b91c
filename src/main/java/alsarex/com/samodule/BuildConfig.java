package alsarex.com.samodule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "alsarex.com.samodule";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "outbeta_qxh";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BASE_URL = "https://api.example/foodsafety-app/t3933/";
}
