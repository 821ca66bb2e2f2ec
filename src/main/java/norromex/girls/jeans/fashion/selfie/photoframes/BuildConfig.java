package norromex.girls.jeans.fashion.selfie.photoframes;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "norromex.girls.jeans.fashion.selfie.photoframes";
  public static final String VERSION_NAME = "1.18";
  public static final int VERSION_CODE = 18;
}
