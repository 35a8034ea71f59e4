/*
 * Decides when to ask for an app rating and runs the rating dialog. app_launch counts launches in
 * preferences and, once the count and the one-day gap allow, calls askForRating. The dialog saves
 * the rating and marks the app rated, so app_launch stops counting. Ratings of 4 or more go to the
 * store listing, and lower ones go to an email chooser built by leaveFeedback.
 */
package in.wellatra.tamilutils.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import in.wellatra.tamilutils.R;

public class RateMyApp {

    private Context context;
    private PrefMaster prefs;

    public RateMyApp(Context context) {
        this.context = context;
        prefs = new PrefMaster(this.context);
    }

    /**
     * Minimum gap between dialogs in days. It is converted below to milliseconds, 86,400,000 for
     * one day, which fits in an int.
     */
    private static final int DAYS_UNTIL_PROMPT = 1;
    private static final int LAUNCHES_UNTIL_PROMPT = 7;

    /**
     * Each call while the app is unrated adds one to the stored count and saves it before any
     * check. After seven calls, every later call is eligible, limited only by the day gap.
     */
    public void app_launch( ) {
        boolean app_rated = prefs.getBooleanPreference(Constants.APP_RATED);
        if (app_rated) {
            return;
        }
        long launch_count = prefs.getLongPreference(Constants.LAUNCH_COUNT);
        launch_count++;
        prefs.setLongPreference(Constants.LAUNCH_COUNT,launch_count);

        // Get time (in milliseconds) the rating dialog was last shown
        long date_lastLaunch = prefs.getLongPreference(Constants.TIME_LAST_RATING_DIALOG_LAUNCH);

        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The dialog reappears only when now is at least the last shown time plus 86,400,000
            // ms. An absent timestamp reads as 0, so the first eligible launch shows it. The new
            // time is saved before the dialog opens.
            if (System.currentTimeMillis() >= date_lastLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                    // update last launch time
                prefs.setLongPreference(Constants.TIME_LAST_RATING_DIALOG_LAUNCH, System.currentTimeMillis());
                askForRating();
            }
        }
    }

    public void askForRating() {
        float currentRating = prefs.getFloatPreference(Constants.PREF_USER_RATING);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.ask_rating);
        dialog.setTitle(context.getString(R.string.rating_dialog_header));
        final RatingBar rat_Bar = (RatingBar) dialog.findViewById(R.id.ratingBar);
        // Set before the change listener is attached, so restoring the saved rating does not count
        // as a user rating.
        rat_Bar.setRating(currentRating);
        final Button btnRate = (Button) dialog.findViewById(R.id.rating_button);
        final Button btnLater = (Button) dialog.findViewById(R.id.later_Button);

        // Fires on any change to the stars, since fromUser is not checked. It saves the rating,
        // marks the app rated and closes the dialog, so the Rate button only acts if the stars are
        // never touched.
        rat_Bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                prefs.setFloatPrefernce(Constants.PREF_USER_RATING, rating);
                prefs.setBoolean(Constants.APP_RATED, true);
                // Ratings of 4 or more open the store listing; for example, 3.5 goes to the
                // feedback email instead.
                if (rating >= 4) {
                    L.s(context, context.getString(R.string.rating_label_play_store));
                    String url = CustomBuilder.playURL();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                } else {
                    L.s(context,context.getString(R.string.rating_label_feedback));
                    leaveFeedback("Feedback for " + context.getString(R.string.app_name) );
                }
                dialog.dismiss();
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setFloatPrefernce(Constants.PREF_USER_RATING, rat_Bar.getRating());
                prefs.setBoolean(Constants.APP_RATED, true);
                dialog.dismiss();
                // Same split as the star listener, using the prefilled rating. The dialog is
                // closed before the next screen opens.
                if (rat_Bar.getRating() >= 4) {
                    // open play store
                    L.m("Open Play Store Intent");
                    String url = CustomBuilder.playURL();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                } else {
                    // Send Feedback E-mail
                    leaveFeedback("Feedback for " + context.getString(R.string.app_name));
                }
            }
        });

        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The firebase_support_email resource holds a Remote Config key, and the recipient address is
     * the config value read under that key.
     */
    public void leaveFeedback(String subject) {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Intent i = new Intent(Intent.ACTION_SEND);
        String sub = context.getString(R.string.firebase_support_email);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{mFirebaseRemoteConfig.getString(sub)});
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, "message");
        // message/rfc822 narrows the chooser to apps that handle email.
        i.setType("message/rfc822");
        context.startActivity(Intent.createChooser(i,"Choose an Email client :"));
    }
}
