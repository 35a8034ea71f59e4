/*
 * Shows the settings screen built from pref_general, adds a toolbar above the preference list, and
 * wires each preference to its action. onCreate fills the version and build-time summaries and
 * attaches click listeners that open the change log, the feedback form or the rating prompt. It
 * also links the weekly checkbox to the subscription call. The font preference goes through this
 * activity's onPreferenceChange, which is also called once directly so its summary shows the
 * stored value before any change.
 */
package in.wellatra.tamilutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.Tracker;

import in.wellatra.tamilutils.utils.Analytics;
import in.wellatra.tamilutils.utils.RateMyApp;
import in.wellatra.tamilutils.utils.Utilities;

public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    boolean initializing = false;

    private Tracker tracker;
    Context context;

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.pref_general);
        context = this;
        MyApplication application = (MyApplication) getApplication();
        // The cast requires the application object to be a MyApplication. The event is recorded on
        // every onCreate, including recreations after a configuration change.
        tracker = application.getTracker(MyApplication.TrackerName.APP_TRACKER);
        Analytics.trackEvent(tracker, "Settings");

        Preference pref = findPreference(getString(R.string.pref_font_setting));
        applyInitialSummary(pref);

        findPreference("buildtime").setSummary(BuildConfig.BUILD_TIME);
        Preference versionPreference = findPreference("versioncode");
        versionPreference.setSummary(BuildConfig.VERSION_NAME);

        // Toolbar configuration
        LinearLayout root = (LinearLayout) findViewById(android.R.id.list).getParent().getParent().getParent();
        // The root is reached by climbing three parents from the framework's list view, so this
        // depends on how PreferenceActivity nests its layout, and the LinearLayout cast throws if
        // it differs. Inflating with attachToRoot false and then adding at index 0 puts the
        // toolbar above the list.
        Toolbar bar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.settings_toolbar, root, false);
        root.addView(bar, 0); // insert at top
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Drawable myIcon = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the icon's shape from its alpha and paints it in the flag_white colour.
        myIcon.setColorFilter(getResources().getColor(R.color.flag_white), PorterDuff.Mode.SRC_ATOP);
        bar.setNavigationIcon(myIcon);

        versionPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                Utilities.showChangeLog(context);
                return true;
            }
        });

        //Submit a new Tip
        findPreference("newtip").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                RateMyApp rma = new RateMyApp(context);
                rma.leaveFeedback("Submit a New Tip");
                return true;
            }
        });

        //Build version preference on click
        Preference pref_version = findPreference("versioncode");
        pref_version.setSummary(BuildConfig.VERSION_NAME);
        // A preference holds a single click listener, so this one replaces the listener set on the
        // same preference above; both open the change log.
        pref_version.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            public boolean onPreferenceClick(Preference preference) {
                Utilities.showChangeLog(context);
                return true;
            }
        });

        //rate us preference
        findPreference("rateus").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                RateMyApp rma = new RateMyApp(context);

                rma.askForRating();
                return true;
            }
        });


        /**
         * Preference checkbox to start/stop the weekly subscription
         */
        CheckBoxPreference checkbox = (CheckBoxPreference) getPreferenceManager().findPreference(getString(R.string.pref_tag_weekly));
        // newValue arrives as a Boolean for a CheckBoxPreference. Returning true lets the checkbox
        // store the new state after the subscription call.
        checkbox.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Utilities.manageSubscription((Boolean) newValue);
                return true;
            }
        });


    }

    /**
     * Registers this activity as the change listener. It then feeds the stored string through
     * onPreferenceChange so the summary matches the saved value on first display; the string is
     * empty when nothing is stored yet.
     */
    private void applyInitialSummary(Preference preference) {
        initializing = true;
        preference.setOnPreferenceChangeListener(this);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(preference.getContext());
        String value = sharedPref.getString(preference.getKey(), "");
        onPreferenceChange(preference, value);
        initializing = false;
    }

    /**
     * Sets the summary and returns true so the framework stores the value. A ListPreference shows
     * the label, not the value: a value at index 2 of the entry values shows entries[2]. An
     * unknown or empty value gives index -1, which leaves the summary unchanged.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {

        String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int prefIndex = listPreference.findIndexOfValue(stringValue);
            if (prefIndex >= 0) {
                preference.setSummary(listPreference.getEntries()[prefIndex]);
            }
        } else {
            preference.setSummary(stringValue);
        }

        return true;

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public Intent getParentActivityIntent() {
        // FLAG_ACTIVITY_CLEAR_TOP makes up-navigation return to an existing parent instance in the
        // task and close the activities above it, instead of stacking a new copy.
        return super.getParentActivityIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

}
