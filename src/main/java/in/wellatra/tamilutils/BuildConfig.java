package in.wellatra.tamilutils;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "in.androhead.tamiljokes";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tamiljokes";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "2.1.1";
  public static final String BUILD_TIME = "2017-02-14T10:53Z";
}
