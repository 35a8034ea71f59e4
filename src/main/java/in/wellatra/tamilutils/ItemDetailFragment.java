/*
 * Shows one item's detail text in a fragment. A CursorLoader reads the item's row, and the text is
 * refreshed from the network when the stored copy is older than a remotely configured age. The
 * background task writes fetched text back into the content provider, not into the view, while
 * loader results drive the text, favourite star and share intent. Interstitial ads are gated by a
 * counter kept in preferences: onDestroy increments it, a shown ad resets it, and maybeShowAd
 * compares it with a remote-config gap.
 */
package in.wellatra.tamilutils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import in.wellatra.tamilutils.data.DataContract;
import in.wellatra.tamilutils.utils.AdUtil;
import in.wellatra.tamilutils.utils.Analytics;
import in.wellatra.tamilutils.utils.CheckInternet;
import in.wellatra.tamilutils.utils.Constants;
import in.wellatra.tamilutils.utils.CustomBuilder;
import in.wellatra.tamilutils.utils.L;
import in.wellatra.tamilutils.utils.PrefMaster;
import in.wellatra.tamilutils.utils.Utilities;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Serves the single DETAIL_LOADER; the host activity must supply the image view, the fab and
 * setToolbarTitle, because these are looked up on or called through the activity rather than the
 * fragment's own view.
 */
public class ItemDetailFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {


    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";
    /**
     * When true, a back press attempts an interstitial and onLoadFinished skips maybeShowAd; it is
     * cleared once an ad is shown and is also the saved-state key.
     */
    public static final String ARG_SHOW_AD = "show_ad";
    /**
     * Indexes into projection below, so they must follow its order; the title, for example, is
     * read at index 1 because "title" is the second entry.
     */
    public static final int COL_DATA_ID = 0;
    public static final int COL_XML_TITLE = 1;
    public static final int COL_XML_DETAIL_DATA = 2;
    public static final int COL_DATA_FAV = 3;
    public static final int COL_XML_VEG = 4;
    public static final int COL_XML_AUTHOR = 5;
    public static final int COL_DATE_LAST_UPDATED = 6;
    private static final String[] projection = {
            "_id",
            "title",
            "data",
            "is_fav",
            "is_veg",
            "author",
            "last_updated",

    };
    private static final int DETAIL_LOADER = 0;
    /**
     * Static so the static loadDataDetail task can send exception events; every onCreate reassigns
     * it from the application.
     */
    private static Tracker tracker;
    FirebaseRemoteConfig remoteConfig;
    /**
     * Row id used for the query, the image URL, the feed URL and the favourite toggle; it stays 0
     * when the arguments lack ARG_ITEM_ID.
     */
    private long itemId;
    private boolean showAd;
    private ImageView imageView;
    private TextView detailText;
    private String title;
    /**
     * Plain-text form of the last real detail text; showDetailText never lets error or no-internet
     * messages overwrite it.
     */
    private String shareText;
    private FloatingActionButton favButton;
    private ShareActionProvider shareProvider;
    /**
     * Set to true from the row's is_fav column or by the fab; a row with is_fav other than 1
     * leaves the current value unchanged.
     */
    private boolean isFavourite = false;
    private ProgressBar progressBar;
    private CardView cardView;
    private Button retryButton;
    private PrefMaster prefMaster;
    private StartAppAd startAppAd;
    private InterstitialAd interstitialAd;

    public ItemDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tracker = ((MyApplication) getActivity().getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
        setHasOptionsMenu(true);
        // Retaining the instance keeps itemId, showAd and the ad objects across configuration
        // changes, so onCreate and onDestroy run only once per real lifetime.
        setRetainInstance(true);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Both values are read only together; without the id key, showAd keeps its default of
        // false.
        if (getArguments().containsKey(ARG_ITEM_ID)) {
            itemId = getArguments().getLong(ARG_ITEM_ID);
            showAd = getArguments().getBoolean(ARG_SHOW_AD);
        }
        initializeInterstitial();
        prefMaster = new PrefMaster(getActivity());

    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A saved bundle carries the values written in onSaveInstanceState, which take precedence
        // over the constructor arguments.
        if (savedInstanceState != null) {
            itemId = savedInstanceState.getLong(ARG_ITEM_ID);
            showAd = savedInstanceState.getBoolean(ARG_SHOW_AD);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(ARG_ITEM_ID, itemId);
        outState.putBoolean(ARG_SHOW_AD, showAd);
        outState.putString("ARG_TITLE", title);
    }


    /**
     * Creates both ad objects once per instance and starts the AdMob load at once, so isLoaded can
     * already be true when showInterstitialAd runs.
     */
    public void initializeInterstitial() {
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.admob_inter_detail));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
        loadInterstitialAd();
        startAppAd = new StartAppAd(getActivity());
    }

    public void showStartAppInterstitialAd() {
        // StartApp shows only after its asynchronous load succeeds, so the ad can appear some time
        // after this call returns.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd(); // show the ad
                showAd = false;
                Analytics.trackAdEvents(tracker,
                        getString(R.string.analytics_event_startapp),
                        getString(R.string.analytics_event_show_ad));
                resetAdCounter(prefMaster);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Analytics.trackAdEvents(tracker,
                        getString(R.string.analytics_event_startapp),
                        getString(R.string.analytics_event_fail_ad));
            }
        });
    }

    /**
     * Fallback chain: a loaded AdMob ad is shown and resets the counter; otherwise the failure is
     * tracked and, only while showAd is still true, StartApp is tried.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            showAd = false;
            Analytics.trackAdEvents(tracker,
                    getString(R.string.analytics_event_admob),
                    getString(R.string.analytics_event_show_ad));
            resetAdCounter(prefMaster);

        } else {
            Analytics.trackAdEvents(tracker,
                    getString(R.string.analytics_event_admob),
                    getString(R.string.analytics_event_fail_ad));
            if (showAd) {
                showStartAppInterstitialAd();
            }
        }
    }

    private void resetAdCounter(PrefMaster prefMaster) {
        prefMaster.setLongPreference(Constants.AD_DETAIL_VIEW_COUNT, 0L);
    }

    /**
     * Read, add one, write back; for example a stored 3 becomes 4.
     */
    private void incrementAdCounter(PrefMaster prefMaster) {
        long ad_counter = prefMaster.getLongPreference(Constants.AD_DETAIL_VIEW_COUNT);
        prefMaster.setLongPreference(Constants.AD_DETAIL_VIEW_COUNT, ++ad_counter);
    }

    /**
     * Starts an asynchronous AdMob load whose result is checked later through isLoaded.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("BEAF290C92B53F4386D4E2700E89123A")
                .build();

        interstitialAd.loadAd(adRequest);
    }

    private void maybeShowAd() {
        // Ads are attempted only once the stored view count reaches the remote gap; with a gap of
        // 5, the sixth destroyed detail view brings the count to 5 and the next load may show an
        // ad.
        if (prefMaster.getLongPreference(Constants.AD_DETAIL_VIEW_COUNT) >= remoteConfig.getLong(getString(R.string.firebase_ad_gap))) {
            long random_number = AdUtil.generateRandomNo();
            if (random_number < remoteConfig.getLong(getString(R.string.firebase_ad_split))) {
                showInterstitialAd();
            } else {
                showInterstitialAd();
            }

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the image view looked up there is ready for Picasso below.
        L.m("On Activity Created " + itemId);

        Bundle arguments = getArguments();
        // The loader is started only when the item id came in as an argument; the image load below
        // runs regardless.
        if (arguments != null && arguments.containsKey(ARG_ITEM_ID)) {
            getLoaderManager().initLoader(DETAIL_LOADER, null, this);
        }
        // Image address is the image base, the id and Constants.EXTN joined, so id 42 gives base +
        // "42" + EXTN; the banner drawable shows until it arrives.
        String url = CustomBuilder.imageURL() + Long.toString(itemId) + Constants.EXTN;
        Picasso.with(getActivity()).load(url).placeholder(R.drawable.banner).into(imageView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Taken from the activity's layout, not rootView, so the activity's content must already
        // be set when this runs.
        imageView = (ImageView) getActivity().findViewById(R.id.image);
        View rootView = inflater.inflate(R.layout.item_detail, container, false);
        detailText = (TextView) rootView.findViewById(R.id.item_detail);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        cardView = (CardView) rootView.findViewById(R.id.cardView);
        retryButton = (Button) rootView.findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardView.setVisibility(View.INVISIBLE);
                // Retry forces a fresh network load and keeps the retry button available if that
                // load fails.
                loadDetailData(true);
            }
        });
        setupFavButton();
        return rootView;
    }

    private void setupFavButton() {
        favButton = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The helper returns the new favourite state, which then picks the snackbar
                // message.
                isFavourite = Utilities.favouriteSwitcher(isFavourite, itemId, getContext());
                String fav_status = (isFavourite == true) ? getString(R.string.fav_added) : getString(R.string.fav_removed);
                Snackbar.make(getView(), fav_status, Snackbar.LENGTH_SHORT).show();


            }

        });
    }

    public void loadDetailData(boolean showRetryButton) {
        // Only the connected branch starts the task; offline, the message is shown and
        // setLoadingState hides the spinner while applying the caller's retry choice.
        if (new CheckInternet(getActivity()).isConnectingToInternet()) {

            // For itemId 42 the request goes to the feed base followed by "42.txml".
            String url = CustomBuilder.feedURL() + itemId + ".txml";
            loadDataDetail atask = new loadDataDetail(getActivity(), itemId, this, showRetryButton);
            atask.execute(url);
            retryButton.setVisibility(View.GONE);
        } else {
            showDetailText(getResources().getString(R.string.no_internet_connection_text));
            setLoadingState(false, showRetryButton);
            L.s(getActivity(), getResources().getString(R.string.no_internet_connection));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri dataUri = DataContract.DataEntry.CONTENT_URI;

        // Selects the single row whose _id equals itemId; the projection fixes the column order
        // the COL_ constants rely on.
        String selection = "_id = ?";
        String[] selectionArgs = {Long.toString(itemId)};
        CursorLoader cursorLoader = new CursorLoader(getActivity(), dataUri, projection, selection, selectionArgs, null);
        return cursorLoader;

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        boolean showRetry = false;
        // An empty cursor skips everything except the ad check at the end.
        if (data != null && data.moveToFirst()) {
            title = data.getString(COL_XML_TITLE);

            Analytics.trackEvent(tracker, title);
            ((ItemDetailActivity) getActivity()).setToolbarTitle(title);
            String detail = data.getString(COL_XML_DETAIL_DATA);
            // The literal text "Null" marks a row with no fetched detail yet, so the card is
            // hidden and a failed refresh will offer retry.
            if (detail.equalsIgnoreCase("Null")) {
                cardView.setVisibility(View.INVISIBLE);
                showRetry = true;
            }
            showDetailText(detail);
            long last_updated_date = data.getLong(COL_DATE_LAST_UPDATED);
            // Age threshold in seconds is the product of two remote values; with 2 and 3600 it is
            // 7200 seconds.
            long update_n_days = remoteConfig.getLong(getString(R.string.firebase_update_detail)) * remoteConfig.getLong(getString(R.string.firebase_update_time_multiplier));
            // Both sides are in seconds, matching the last_updated value the task writes; with a
            // 7200 threshold, a row updated 8000 seconds ago triggers a network load.
            if (((System.currentTimeMillis() / 1000) - last_updated_date) > (update_n_days)) {
                showDetailText(detail);
                loadDetailData(showRetry);
            } else {
                setLoadingState(false, false);
                L.m("No Update Required here");
            }

            if (data.getInt(COL_DATA_FAV) == 1) {
                isFavourite = true;
            }
            setFavIcon(isFavourite);
            try {
                // Share intent is set here too, because the menu may have been created before any
                // text was loaded.
                if (!shareText.equalsIgnoreCase("Null")) {
                    shareProvider.setShareIntent(buildShareIntent());

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Ads are considered on load only when the back-press route is not armed.
        if (!showAd)
            maybeShowAd();
    }

    private void showDetailText(String detail) {
        detailText.setText(Html.fromHtml(detail));
        if (detail != null) {
            // Error and no-internet messages are displayed but never become share text, so sharing
            // keeps the last real content.
            if (!detail.equalsIgnoreCase(getString(R.string.page_error)) && !detail.equalsIgnoreCase(getString(R.string.no_internet_connection_text))) {
                Spanned spanned = Html.fromHtml(detail);
                shareText = spanned.toString();
            }
        }
    }

    private void setFavIcon(boolean isFavourite) {
        if (isFavourite) {
            favButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_gold_star));
        } else {
            favButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_gold_star_no_fill));

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Restarting the loader on reset keeps the detail view bound to this item's row. A reset
        // while the fragment is not resumed comes from its teardown, so no loader is started then.
        if (isResumed()) {
            getLoaderManager().restartLoader(DETAIL_LOADER, null, this);
        }
    }

    public void onBackPressed() {
        if (showAd) {
            showInterstitialAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyFontSize();
        startAppAd.onResume();
    }

    public void applyFontSize() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing preference defaults to small, which matches none of the branches below and
        // falls to 16sp.
        String fontSize = sharedPref.getString(getString(R.string.pref_font_setting), getString(R.string.pref_font_small));
        if (fontSize.equals(getString(R.string.pref_font_medium))) {
            detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (fontSize.equals(getString(R.string.pref_font_large))) {
            detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (fontSize.equals(getString(R.string.pref_font_xsmall))) {
            detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (fontSize.equals(getString(R.string.pref_font_xlarge))) {
            detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        } else {
            detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_detail_fragment, menu);

        MenuItem shareItem = menu.findItem(R.id.action_share);
        // The provider holds whatever share intent was last set; onLoadFinished sets it again once
        // text exists.
        shareProvider = (ShareActionProvider)
                MenuItemCompat.getActionProvider(shareItem);

        try {
            // A share is counted when the user picks a target, not when the intent is built.
            shareProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
                @Override
                public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
                    Analytics.trackAdEvents(tracker, "Share", "An Item Shared");
                    // Returning false lets the provider launch the chosen target as usual.
                    return false;
                }
            });
            if (!shareText.equalsIgnoreCase("Null")) {
                shareProvider.setShareIntent(buildShareIntent());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.m("On Destroy");
        // Counts each finished detail view toward the ad gap; with instance retention this runs on
        // real destruction, not on rotation.
        incrementAdCounter(prefMaster);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        L.m("On Destory View");
    }

    @Override
    public void onStop() {
        super.onStop();
        L.m("On Stop");
    }

    private void setLoadingState(boolean status, boolean showRetryButton) {
        // Loading true only shows the spinner; false hides it and reveals the card, and the retry
        // button is set independently from the second flag.
        if (status) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
        }
        if (showRetryButton) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shared text is the title, a newline, the plain detail text, a blank line, then a download
     * line with the app name and rate URL.
     */
    private Intent buildShareIntent() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sendIntent.setType("text/plain");

        sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + shareText + "\n\nDownload " + getResources().getString(R.string.app_name)
                + " from " + getResources().getString(R.string.rate_url));
        return sendIntent;
    }


    /**
     * Static so it does not capture the fragment implicitly; the fragment is passed in explicitly
     * and receives loading-state calls on the main thread.
     */
    public static class loadDataDetail extends AsyncTask<String, Void, String> {
        private final Context context;
        private final long itemId;
        private boolean showRetryButton;
        private final ItemDetailFragment fragment;

        loadDataDetail(Context c, long id, ItemDetailFragment iFrag, boolean showRetryButton) {
            context = c;
            itemId = id;
            fragment = iFrag;
            this.showRetryButton = showRetryButton;
        }


        /**
         * Lines are appended without separators, so "a" and "b" on two lines come back as "ab"; a
         * read error returns whatever was gathered before it.
         */
        private static String readStream(InputStream is) {
            BufferedReader reader = null;
            StringBuilder sb = new StringBuilder();
            try {
                reader = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return sb.toString();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled fetch still stops the spinner and shows retry as the caller asked.
            fragment.setLoadingState(false, showRetryButton);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shows the spinner before the background fetch starts.
            fragment.setLoadingState(true, showRetryButton);

        }

        @Override
        protected String doInBackground(String... params) {
            String data = null;
            HttpURLConnection con = null;
            try {
                L.m("Url is " + params[0]);
                URL url = new URL(params[0]);
                con = (HttpURLConnection) url.openConnection();

                con.setRequestMethod("GET");
                con.connect();

                InputStream is = con.getInputStream();
                if (is == null) {
                    L.m("Null");
                } else {
                    data = readStream(is);
                }
            } catch (FileNotFoundException e) {
                // HttpURLConnection raises FileNotFoundException on getInputStream for a not-found
                // response, which is turned into the page-error text and tracked with the URL as
                // label.
                data = context.getString(R.string.page_error);
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Exceptions")
                        .setAction("File Not Found")
                        .setLabel(params[0])
                        .build());

                L.m("No File found");
            } catch (Exception e) {
                // Any other failure leaves data null, which onPostExecute treats as a retryable
                // failure.
                L.m("" + e);
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
            return data;
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null) {
                // The page-error text is displayed directly and offers retry; it is never written
                // to the database.
                if (s.equalsIgnoreCase(context.getString(R.string.page_error))) {
                    fragment.showDetailText(s);
                    fragment.setLoadingState(false, true);
                } else {
                    ContentValues values = new ContentValues();
                    // The appended id 0 is not the row chosen; the selection on _id targets
                    // itemId's row.
                    Uri dataUri = ContentUris.withAppendedId(DataContract.DataEntry.CONTENT_URI, 0);

                    String selection = "_id = ?";
                    String[] selectionArgs = {Long.toString(itemId)};
                    // Stores seconds since the epoch, the unit onLoadFinished compares against;
                    // fetched text reaches the screen only through this row update.
                    values.put("last_updated", System.currentTimeMillis() / 1000);
                    values.put("data", s);
                    context.getContentResolver().update(dataUri, values, selection, selectionArgs);
                    fragment.setLoadingState(false, false);

                }

            } else {
                // A null result means the fetch failed without a page error, so the spinner stops
                // and retry is always shown.
                fragment.setLoadingState(false, true);
            }
        }
    }


}
