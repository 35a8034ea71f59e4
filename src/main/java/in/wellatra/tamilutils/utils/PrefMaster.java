/*
 * Reads and writes typed values in the app's private preference storage, and each getter falls
 * back to a fixed default when the key is absent. checkIfNeedsUpdate and insertLastUpdateTime
 * store and compare a timestamp in epoch seconds to decide whether a periodic refresh is due. Each
 * method reopens the named preference file through the held Context, so nothing else is kept
 * between calls.
 */
package in.wellatra.tamilutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

import in.wellatra.tamilutils.R;

/**
 * Thin wrapper over two preference files: "favs" for favourites keyed by item id, and "prefs"
 * for everything else. Every setter uses commit(), which writes synchronously and blocks the
 * calling thread.
 */
public class PrefMaster {

    /**
     * Used for every preference lookup and for the default string resource, and held for the
     * object's lifetime.
     */
    private Context context;

    public PrefMaster(Context context) {
        this.context = context;
    }


    /**
     * Returns 1 if the item is marked favourite and 0 otherwise, including for ids never stored.
     */
    public int  retriveFavouriteInfo(String itemId){
        SharedPreferences pref = context.getSharedPreferences(Constants.USER_FAVOURITES, Context.MODE_PRIVATE);
        boolean tmpPref = pref.getBoolean(itemId,false);

        if (tmpPref){
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Stores the flag as given: a false value is written as an explicit entry rather than removed,
     * and retriveFavouriteInfo reads it as 0.
     */
    public void favouriteSwitcher(String itemId,boolean value){
        SharedPreferences pref = context.getSharedPreferences(Constants.USER_FAVOURITES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(itemId, value);
        editor.commit();
    }

    /**
     * Missing keys read as 0, so a counter or version stored here starts from 0 on first use.
     */
    public int getIntPreference(String pref_key){
        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS, Context.MODE_PRIVATE);
        return prefs.getInt(pref_key, 0);
    }

    public void setIntPreference(String pref_key, int value){
        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(pref_key, value);
        editor.commit();
    }

    public long getLongPreference(String pref_key){
        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS, Context.MODE_PRIVATE);
        return prefs.getLong(pref_key, 0);
    }

    public void setLongPreference(String pref_key, long value){
        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(pref_key, value);
        editor.commit();
    }

    /**
     * Absent keys fall back to the localized label from pref_filter_view_label_all rather than
     * null.
     */
    public String getStringPreference(String pref_key){
        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS, Context.MODE_PRIVATE);
        return prefs.getString(pref_key, context.getString(R.string.pref_filter_view_label_all));
    }

    public void setStringPreference(String pref_key, String value){
        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(pref_key, value );
        editor.commit();
    }

    public boolean getBooleanPreference(String pref_key){
        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(pref_key, false);
    }

    /**
     * Same lookup with a caller-chosen default, for flags that should start out true.
     */
    public boolean getBooleanPreference(String pref_key, boolean dValue){
        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(pref_key, dValue);
    }

    public void setBoolean(String pref_key, boolean value){
        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(pref_key, value );
        editor.commit();
    }

    //Float
    public float getFloatPreference(String pref_key){
        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS, Context.MODE_PRIVATE);
        return prefs.getFloat(pref_key, 0);
    }

    public void setFloatPrefernce(String pref_key, float value){
        SharedPreferences prefs = context.getSharedPreferences(Constants.MY_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(pref_key, value );
        editor.commit();
    }

    //end Float

    public boolean checkIfNeedsUpdate(String key, long MINIMUM_TIME_TO_UPDATE){
        // True when strictly more than the given number of seconds has passed since the stored
        // time. An absent key reads as 0, so the first check succeeds for any minimum below the
        // current epoch seconds. Example: stored 1000, now 1600 and minimum 3600 give a difference
        // of 600, so the result is false.
        long prefTime = getLongPreference(key);
        long diff = currentTimeSeconds() - prefTime;
        boolean check = diff > MINIMUM_TIME_TO_UPDATE;
        return check;
    }

    /**
     * Records the current epoch seconds under the key; checkIfNeedsUpdate later subtracts this
     * value from the clock.
     */
    public void insertLastUpdateTime(String key){
        long current_time = currentTimeSeconds();
        setLongPreference(key,current_time);
    }

    /**
     * Whole seconds, to match the unit that insertLastUpdateTime stores and checkIfNeedsUpdate
     * compares.
     */
    private long currentTimeSeconds() {
        return System.currentTimeMillis()/1000;
    }
}
