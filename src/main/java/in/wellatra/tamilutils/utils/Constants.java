/*
 * Shared string keys and fixed values: preference file names and keys read through PrefMaster,
 * intent extra names, a OneSignal tag key and URL prefixes.
 */
package in.wellatra.tamilutils.utils;

public class Constants {
    public static final String APP_RATED = "app_rated";
    public static final String LAUNCH_COUNT = "launch_count";
    public static final String PREF_USER_RATING =  "user_rating";
    /**
     * Holds the epoch milliseconds at which RateMyApp last showed its rating dialog.
     */
    public static final String TIME_LAST_RATING_DIALOG_LAUNCH = "V2_LAUNCH_TIME";
    public static final String NOTIFICATION_SHOW = "SHOW_DETAIL";
    public static final String NOTIFICATION_ITEM_ID = "ITEM_ID";
    public static final String DRAWER_SELECTED_ID = "drawer_Selected_id";
    public static final String DRAWER_SELECTED_NAME = "drawer_selected_name";
    public static final String PREF_LAST_UPDATE = "LAST_UPDATE";
    public static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    public static final String SYNC_REQUIRED = "DO_SYNC";
    /**
     * Names the two preference files PrefMaster opens: MY_PREFS holds general settings and
     * USER_FAVOURITES holds per-item favourite flags.
     */
    public static final String MY_PREFS = "prefs";
    public static final String CURRENT_VERSION = "CURRENT_VERSION";
    public static final String USER_FAVOURITES = "favs";
    public static final String BITBUCKET = "https://jokes-host.example/";
    public static final String PLAY_STORE = "https://play.google.com/store/apps/details?id=";
    public static final String NOTIFY_USER_DEBUG = "debug_user";
    /**
     * Used by Utilities as the OneSignal tag key, with the text "true" or "false" as the tag
     * value.
     */
    public static final String NOTIFY_USER_PRODUCTION = "live_user";
    public static final String AD_DETAIL_VIEW_COUNT = "INTERSTITIAL_AD";
    public static final String EXTN = ".jpg";
}
