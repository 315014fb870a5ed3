package app.dravarix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.dravarix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final boolean DRAVARIX_LOG_SWITCH = false;
  public static final int AAR_TYPE = 1;
  public static final String VA_ABROAD_VERSION_NAME = "V2.1.1.10";
  public static final String VA_VERSION_NAME = "V1.0.4.1.11";
  public static final String SDK_VERSION_NAME = "1.0.4.1.11";
  public static final String commit = "000000";
  public static final String HOST_PKG = "android.quamedex.box";
}
