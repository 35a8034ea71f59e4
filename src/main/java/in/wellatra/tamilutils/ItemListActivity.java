/*
 * Shows a list of items loaded from the app's content provider, filtered by the navigation drawer
 * choice or by typed search text, and opens ItemDetailActivity when a row is tapped. onCreate
 * wires the views and then decides the launch-time work. That work covers the intro and change
 * log, ad setup, a feed download when the data is stale or a notification asked for a sync, and
 * opening an item a notification pointed to. Two cursor loaders feed one adapter: DATA_LOADER
 * builds its selection from the drawer preference and SEARCH_LOADER from the static search text,
 * and whichever finishes last fills the list. The adapter is wrapped so native ads sit between
 * rows, and tapped positions are mapped back to cursor rows.
 */
package in.wellatra.tamilutils;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appbrain.AdId;
import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.clockbyte.admobadapter.expressads.AdmobExpressRecyclerAdapterWrapper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import in.wellatra.tamilutils.adapters.MyDataAdapter;
import in.wellatra.tamilutils.data.DataContract;
import in.wellatra.tamilutils.utils.AdUtil;
import in.wellatra.tamilutils.utils.Analytics;
import in.wellatra.tamilutils.utils.CheckInternet;
import in.wellatra.tamilutils.utils.Constants;
import in.wellatra.tamilutils.utils.L;
import in.wellatra.tamilutils.utils.PrefMaster;
import in.wellatra.tamilutils.utils.RateMyApp;
import in.wellatra.tamilutils.utils.Utilities;

/**
 * An activity representing a list of Items. Touching an item opens
 * an {@link ItemDetailActivity} showing its details.
 */
public class ItemListActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        MyDataAdapter.MyDataAdapterClickHandler {

    /**
     * Columns requested from the provider. Their order defines the COL_ indices below, so changing
     * one requires changing the other.
     */
    private static final String[] projection = {
            "_id",
            "title",
            "data",
            "is_fav",
            "is_veg"
    };


    /**
     * Indices into projection for reading the loaded cursor; for example, COL_XML_TITLE 1 reads
     * the "title" column.
     */
    public static final int COL_DATA_ID = 0;
    public static final int COL_XML_TITLE = 1;
    public static final int COL_XML_DETAIL_DATA = 2;
    public static final int COL_DATA_FAV = 3;
    public static final int COL_XML_VEG = 4;
    /**
     * Loader ids that onCreateLoader switches on; both loaders deliver into the same dataAdapter.
     */
    private static final int DATA_LOADER = 0;
    private static final int SEARCH_LOADER = 1;
    private static final String QUERY_FILTER = "query_filter";
    private static final String STATE_ACTIVATED_POSITION = "activated_position";
    /**
     * Static, so the search text outlives a recreated activity within the same process;
     * SEARCH_LOADER reads it when the loader is created.
     */
    private static String searchQuery = null;
    /**
     * Cleared by openNotifiedItem once a notified detail has opened with an ad, which then skips
     * the exit interstitial in onBackPressed for the rest of the process.
     */
    private static boolean exitAdEnabled = true;
    PrefMaster prefs;
    AdmobExpressRecyclerAdapterWrapper adWrapper;
    private MyDataAdapter dataAdapter;
    private DrawerLayout drawerLayout;
    private ProgressBar progressBar;
    private Button retryButton;
    private FirebaseRemoteConfig remoteConfig;
    private MaterialSearchView searchView;
    private Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        MyApplication application = (MyApplication) getApplication();
        tracker = application.getTracker(MyApplication.TrackerName.APP_TRACKER);
        AppBrain.addTestDevice("");
        AppBrain.init(this);
        MobileAds.initialize(this.getApplicationContext(), getString(R.string.admob_app_id));

        setContentView(R.layout.activity_item_list);
        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progressBarMain);
        retryButton = (Button) findViewById(R.id.mainButtonRetry);

        // Retry hides itself and reruns downloadFeed; downloadFeed shows the button again if the
        // device is still offline and LAST_UPDATE is still 0.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryButton.setVisibility(View.GONE);
                downloadFeed();
            }
        });
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // prefs must exist before handleLaunchState, setupNavigationDrawer and refreshIfNeeded
        // below, which all read it.
        prefs = new PrefMaster(this);

        // The home icon becomes the drawer button that onOptionsItemSelected handles.
        if (toolbar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_action_navigation_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Launch handling runs first, so the intro can start before the list. refreshIfNeeded then
        // starts DATA_LOADER, and openNotifiedItem may push a detail screen on top.
        handleLaunchState(savedInstanceState);
        setupNavigationDrawer();
        refreshIfNeeded();
        openNotifiedItem();

        View recyclerView = findViewById(R.id.item_list);
        assert recyclerView != null;
        setupRecyclerView((RecyclerView) recyclerView);
    }

    /**
     * true shows the main progress bar and false removes it from the layout (GONE).
     */
    public void setRefresh(boolean flag) {
        if (flag) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * savedInstanceState is not read here. The splash ad stays on only when remote config allows
     * it, this is not the first launch, and no notified detail is pending. For example, showSplash
     * true with isFirstLaunch false and SHOW_DETAIL false keeps the splash; every other mix
     * disables it.
     */
    private void setupAds(Bundle savedInstanceState, boolean isFirstLaunch) {
        // This is read before openNotifiedItem clears the flag, because handleLaunchState runs
        // earlier in onCreate.
        boolean isNotificated = prefs.getBooleanPreference(Constants.NOTIFICATION_SHOW);

        // StartApp gets its return-ad switch from remote config at initialisation.
        StartAppSDK.init(this, getString(R.string.startapp_app_id), remoteConfig.getBoolean(getString(R.string.firebase_startapp_return_ad)));

        boolean showSplash = remoteConfig.getBoolean(getString(R.string.firebase_show_splash));
        L.m(" Values are " + showSplash + " " + isFirstLaunch + " " + isNotificated);

        if (showSplash) {
            if (isFirstLaunch) {
                StartAppAd.disableSplash();
            } else {
                if (isNotificated) {
                    StartAppAd.disableSplash();
                }
            }
        } else {
            StartAppAd.disableSplash();
        }

        Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner);
        AdUtil.startBanner(startAppBanner, remoteConfig, getString(R.string.firebase_show_banner_list));
    }

    /**
     * Consumes the one-shot SHOW_DETAIL flag written by the notification handler. The flag is
     * cleared before the item opens, so the item opens on this launch only and not on later ones.
     */
    private void openNotifiedItem() {
        boolean isAdEnabled = remoteConfig.getBoolean(getString(R.string.firebase_notify_ad));
        if (prefs.getBooleanPreference(Constants.NOTIFICATION_SHOW)) {
            long id = prefs.getLongPreference(Constants.NOTIFICATION_ITEM_ID);
            prefs.setBoolean(Constants.NOTIFICATION_SHOW, false);
            openItemDetail(this, id, isAdEnabled);

            // Turns off the exit interstitial for this process once the notified detail has been
            // opened with an ad.
            if (isAdEnabled) {
                exitAdEnabled = false;
            }

        } else {
            L.m("No Notification to Show");
        }
    }

    /**
     * Sends the item id and the detail-screen ad switch as extras; list taps always pass false for
     * the ad switch.
     */
    private void openItemDetail(Context context, Long id, boolean isAdEnabled) {
        Intent showDetailActivityIntent = new Intent(context, ItemDetailActivity.class);
        showDetailActivityIntent.putExtra("show_ad", isAdEnabled);
        showDetailActivityIntent.putExtra("item_id", id);
        context.startActivity(showDetailActivityIntent);
    }

    private void refreshIfNeeded() {
        // The interval is the product of two remote values; for example, 6 and 3600 give 21600,
        // which is checked against the LAST_UPDATE key.
        long interval = remoteConfig.getLong(getString(R.string.firebase_update_main)) * remoteConfig.getLong(getString(R.string.firebase_update_time_multiplier));
        boolean needsUpdate = prefs.checkIfNeedsUpdate(Constants.PREF_LAST_UPDATE, interval);

        if (needsUpdate) {
            downloadFeed();
        } else if (prefs.getBooleanPreference(Constants.SYNC_REQUIRED)) {
            L.m("Syncing Because of Notification");
            downloadFeed();
        } else {
            setRefresh(false);
            L.m("No Update Required");
        }
        // Started in every branch, so the list is queried even when no download runs; initLoader
        // reuses an existing loader with this id instead of creating a new one.
        getLoaderManager().initLoader(DATA_LOADER, null, this);
    }

    /**
     * FIRST_LAUNCH defaults to true, so a fresh install shows the intro, clears the flag and
     * downloads the feed. An upgrade shows the change log and also downloads. Both cases can
     * happen on the same launch.
     */
    private void handleLaunchState(Bundle savedInstanceState) {
        boolean isFirstLaunch = prefs.getBooleanPreference(Constants.FIRST_LAUNCH, true);
        boolean isUpgraded = Utilities.isUpgraded(prefs);

        if (isFirstLaunch) {
            Utilities.manageSubscription(true);
            startActivity(new Intent(this, MyAppIntro.class));
            prefs.setBoolean(Constants.FIRST_LAUNCH, false);
            downloadFeed();
        }

        if (isUpgraded) {
            Utilities.showChangeLog(this);
            downloadFeed();
        }
        // Each launch is reported to RateMyApp. Ads are then set up with the first-launch flag, so
        // the splash stays off on the intro run.
        new RateMyApp(this).app_launch();
        setupAds(savedInstanceState, isFirstLaunch);
    }

    /**
     * The feed task starts only when the device is online. When offline, the retry button appears
     * only if LAST_UPDATE is still 0, and the no-connection message shows in either case.
     */
    private void downloadFeed() {
        CheckInternet internet = new CheckInternet(this);

        if (internet.isConnectingToInternet()) {
            new DownloadXMLFeed(this, this).execute();
        } else {
            if (prefs.getLongPreference(Constants.PREF_LAST_UPDATE) == 0) {
                retryButton.setVisibility(View.VISIBLE);
            }
            L.s(this, getResources().getString(R.string.no_internet_connection));
        }

    }

    /**
     * An AppBrain offer-wall item is added after the inflated menu. Search is wired after
     * inflation because it needs the menu_search item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        AdService adservice = AppBrain.getAds();
        //creates a menu item for opening the offer wall
        adservice.setOfferWallMenuItemClickListener(this, menu.add(adservice.getOfferWallButtonLabel(this)));
        MenuItem item = menu.findItem(R.id.menu_search);
        setupSearch(item);
        return true;
    }

    /**
     * Every keystroke and every submit rerun SEARCH_LOADER with the new text. Change returns false
     * and submit returns true, telling the view whether the event was handled. Closing the view
     * brings back the drawer-filtered list.
     */
    private void setupSearch(MenuItem item) {
        searchView.setMenuItem(item);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                applySearchQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                applySearchQuery(newText);
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                L.m("Show Search View");
            }

            @Override
            public void onSearchViewClosed() {
                //disable search here
                clearSearch();
            }
        });
    }

    /**
     * The query is stored before restartLoader because onCreateLoader reads it through
     * getSearchQuery.
     */
    private void applySearchQuery(String query) {
        setSearchQuery(query);
        getLoaderManager().restartLoader(SEARCH_LOADER, null, this);
    }

    /**
     * Setting the query to null and restarting DATA_LOADER replaces the search results with the
     * drawer filter's rows. SEARCH_LOADER is destroyed so a later data change cannot bring its
     * results back.
     */
    private void clearSearch() {
        setSearchQuery(null);
        getLoaderManager().destroyLoader(SEARCH_LOADER);
        getLoaderManager().restartLoader(DATA_LOADER, null, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent settingsIntent = new Intent(this, SettingsActivity.class);
            startActivity(settingsIntent);
            return true;
        }

        // Home opens the drawer but still falls through to super, unlike settings, which returns
        // true.
        if (id == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Restores the drawer item whose position was saved under drawer_Selected_id and shows its
     * title as the subtitle. On a new selection it saves the name and order, logs the screen to
     * analytics and restarts DATA_LOADER, whose onCreateLoader reads drawer_selected_name.
     */
    private void setupNavigationDrawer() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // set the title of the drawer
        TextView navViewTitle = (TextView) navigationView
                .getHeaderView(0).findViewById(R.id.navview_title);
        navViewTitle.setText(remoteConfig.getString(getString(R.string.firebase_navbar_title)));

        // restore the previously selected drawer item
        PrefMaster mprefs = new PrefMaster(this);
        int selected_id = mprefs.getIntPreference(Constants.DRAWER_SELECTED_ID);
        // selected_id is used as a menu position, so it must be below the item count. It is saved
        // from getOrder, which equals the position only while item orders follow menu order.
        navigationView.getMenu().getItem(selected_id).setChecked(true);
        String selected_title = (String) navigationView.getMenu().getItem(selected_id).getTitle();
        if (selected_title != null) {
            getSupportActionBar().setSubtitle(selected_title);
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.setChecked(true);
                L.m(menuItem.getOrder() + " " + menuItem.getTitle());
                Analytics.trackEvent(tracker, menuItem.getTitle().toString());
                tracker.setScreenName(menuItem.getTitle().toString());
                getSupportActionBar().setSubtitle(menuItem.getTitle());
                prefs.setStringPreference(Constants.DRAWER_SELECTED_NAME, menuItem.toString());
                prefs.setIntPreference(Constants.DRAWER_SELECTED_ID, menuItem.getOrder());
                getLoaderManager().restartLoader(DATA_LOADER, null, ItemListActivity.this);
                drawerLayout.closeDrawers();
                return true;
            }
        });
    }

    /**
     * Reads the static field, so the query survives activity recreation.
     */
    private String getSearchQuery() {
        return searchQuery;
    }

    private void setSearchQuery(String query) {
        ItemListActivity.searchQuery = query;
    }

    /**
     * Two-pane layouts get a two-column staggered grid and others a single list. The ad gap, ad
     * cap and first-ad index come from remote config, cast from long to int. The RecyclerView is
     * given the wrapper rather than dataAdapter, so the positions it reports include ad slots.
     */
    private void setupRecyclerView(@NonNull RecyclerView recyclerView) {
        L.m("Setup RecyclerView");
        if (getResources().getBoolean(R.bool.two_pane_mode)) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        int noOfDataBetweenAds = (int) remoteConfig.getLong(getString(R.string.firebase_nativead_gap));
        int limitOfAds = (int) remoteConfig.getLong(getString(R.string.firebase_nativead_max));
        int firstAdIndex = (int) remoteConfig.getLong(getString(R.string.firebase_nativead_start));

        dataAdapter = new MyDataAdapter(this);
        dataAdapter.setClickHandler(this);

        adWrapper = new AdmobExpressRecyclerAdapterWrapper(this, getString(R.string.admob_express_id));
        adWrapper.setAdapter(dataAdapter);

        adWrapper.setLimitOfAds(limitOfAds);
        adWrapper.setNoOfDataBetweenAds(noOfDataBetweenAds);
        adWrapper.setFirstAdIndex(firstAdIndex);

        recyclerView.setAdapter(adWrapper);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ads held by the wrapper; adWrapper is assigned in onCreate, so it is
        // non-null here.
        adWrapper.release();
    }

    @Override
    public void onClick(int position) {
        // position counts ad rows, so the calculator uses the fetched ad count to map it back to a
        // cursor row before the cursor moves.
        int currentPosition = adWrapper.getAdapterCalculator().getOriginalContentPosition(position, adWrapper.getFetchedAdsCount(), dataAdapter.getItemCount());
        dataAdapter.getCursor().moveToPosition(currentPosition);
        // The id column is read as a string and parsed. Only ids above 0 open the detail screen,
        // and always without its ad.
        Long id = Long.parseLong(dataAdapter.getCursor().getString(COL_DATA_ID));
        L.m(currentPosition + " " + id + " " + dataAdapter.getCursor().getString(COL_XML_TITLE));

        if (id > 0) {
            boolean ecpmEnabled = false;
            openItemDetail(this, id, ecpmEnabled);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        String[] selectionArgs;

        // Both loaders query the same URI and projection, sorted by _id ascending; they differ
        // only in their selection.
        switch (id) {
            case DATA_LOADER:
                Uri uri = DataContract.DataEntry.CONTENT_URI;
                String sortOrder = "_id ASC";
                // Selection and arguments come from the same drawer name and must agree in
                // placeholder count. Veg gives "is_veg = ?" with {"1"}, a juices label gives
                // "eng_title like ?" with {"%juice%"}, and a name containing All gives null for
                // both.
                String drawerFilter = prefs.getStringPreference(Constants.DRAWER_SELECTED_NAME);
                String querySelection = buildSelection(this, drawerFilter);
                selectionArgs = getQueryFilterArgs(this, drawerFilter);
                cursorLoader = new CursorLoader(this, uri, projection, querySelection, selectionArgs, sortOrder);
                break;

            case SEARCH_LOADER:
                Uri SearchUri = DataContract.DataEntry.CONTENT_URI;
                // This build's flavour is not englishsamayal, so search always filters on
                // eng_title. The query is wrapped in % for a contains match; for example, "rice"
                // becomes "%rice%".
                String search_selection = BuildConfig.FLAVOR.equalsIgnoreCase("englishsamayal") ? "title like ?" : "eng_title like ?";
                selectionArgs = new String[]{"%" + getSearchQuery() + "%"};
                cursorLoader = new CursorLoader(this, SearchUri, projection, search_selection, selectionArgs, "_id ASC");
                break;

        }


        // An id other than the two loader ids leaves cursorLoader null.
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Results from either loader replace the adapter's cursor.
        dataAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clearing the cursor here stops the adapter from using a cursor the loader is about to
        // close.
        dataAdapter.swapCursor(null);
    }

    /**
     * Maps a drawer label to a WHERE clause with one placeholder, paired branch by branch with
     * getQueryFilterArgs. Labels not matched earlier, including juices, snacks and sweets, fall
     * through to the eng_title LIKE clause. Label matching ignores case, but the All check is a
     * case-sensitive contains.
     */
    private String buildSelection(Context context, String filter) {
        if (filter.equalsIgnoreCase(context.getString(R.string.pref_filter_view_label_veg))) {
            return "is_veg = ?";
        } else if (filter.equalsIgnoreCase(context.getString(R.string.pref_filter_view_label_non_veg))) {
            return "is_veg = ?";
        } else if (filter.equalsIgnoreCase(context.getString(R.string.pref_filter_view_label_favs))) {
            return "is_fav = ?";
        } else if (filter.equalsIgnoreCase(context.getString(R.string.pref_filter_view_label_offline))) {
            // Paired with the argument "0", this keeps rows whose last_updated is not 0.
            return "last_updated != ?";
        } else if (filter.contains("All")) {
            // to display all
            return null;
        } else {
            return "eng_title like ?";
        }
    }

    /**
     * Supplies the single argument for buildSelection's placeholder, following the same branch
     * order. An unmatched label is passed unchanged with no % wildcards, so it matches only an
     * identical eng_title.
     */
    public String[] getQueryFilterArgs(Context context, String preferredList) {
        if (preferredList.equalsIgnoreCase(context.getString(R.string.pref_filter_view_label_veg))) {
            return new String[]{"1"};
        } else if (preferredList.equalsIgnoreCase(context.getString(R.string.pref_filter_view_label_non_veg))) {
            return new String[]{"0"};
        } else if (preferredList.equalsIgnoreCase(context.getString(R.string.pref_filter_view_label_juices))) {
            return new String[]{"%juice%"};
        } else if (preferredList.equalsIgnoreCase(context.getString(R.string.pref_filter_view_label_snacks))) {
            return new String[]{"%snack%"};
        } else if (preferredList.equalsIgnoreCase(context.getString(R.string.pref_filter_view_label_sweets))) {
            return new String[]{"%sweet%"};
        } else if (preferredList.equalsIgnoreCase(context.getString(R.string.pref_filter_view_label_favs))) {
            return new String[]{"1"};
        } else if (preferredList.equalsIgnoreCase(context.getString(R.string.pref_filter_view_label_offline))) {
            return new String[]{"0"};
        } else if (preferredList.contains("All")) {
            // to display all
            return null;
        } else {
            return new String[]{preferredList};
        }
    }

    /**
     * An open search closes first. Otherwise, with exit ads on and an empty fragment back stack,
     * the AppBrain exit interstitial is tried, and super runs only when show returns false. A
     * non-empty back stack skips the ad entirely because || short-circuits.
     */
    @Override
    public void onBackPressed() {
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            //proceed with back pressed
            if (exitAdEnabled) {
                if (getFragmentManager().getBackStackEntryCount() > 0
                        || !InterstitialBuilder.create()
                        .setAdId(AdId.EXIT)
                        .setFinishOnExit(this)
                        .show(this)) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

}
