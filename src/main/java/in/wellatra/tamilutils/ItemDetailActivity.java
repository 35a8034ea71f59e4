/*
 * Shows one item's detail screen by hosting an ItemDetailFragment under a collapsing toolbar, with
 * a banner ad below. onCreate passes the item id and ad flag from the launching intent to a new
 * fragment, but only on a fresh start, because a restored activity gets its fragment back from the
 * fragment manager. setToolbarTitle writes to the collapsing toolbar, so it works only after
 * onCreate has run. Back presses are forwarded to the fragment after the default handling.
 */
package in.wellatra.tamilutils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import in.wellatra.tamilutils.utils.AdUtil;
import in.wellatra.tamilutils.utils.L;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * An activity representing a single item detail screen.
 */
public class ItemDetailActivity extends AppCompatActivity {
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Assigned only when onCreate builds a new fragment, so after a restore it stays null and back
     * presses are not forwarded.
     */
    ItemDetailFragment detailFragment;

    private FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Handle Setup of Content view and associated variables
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        L.m("On Activity Created");

        remoteConfig = FirebaseRemoteConfig.getInstance();

        toolbar = (Toolbar) findViewById(R.id.detail_toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        setSupportActionBar(toolbar);

        // show the up arrow
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //initiate fragment
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // When the intent has no extras, the item id falls back to 1000 and show_ad falls back
            // to false.
            arguments.putLong("item_id", getIntent().getLongExtra("item_id", 1000L));
            arguments.putBoolean("show_ad", getIntent().getBooleanExtra("show_ad", false));
            detailFragment = new ItemDetailFragment();
            detailFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.item_detail_container, detailFragment)
                    .commit();
        } else {
            L.m("Nothing to do here ");
        }
        // Runs on every create, restored or not, and hands the banner view, the remote config and
        // the firebase_show_banner_detail string to AdUtil.
        AdUtil.startBanner((AdView) findViewById(R.id.adView), remoteConfig, getString(R.string.firebase_show_banner_detail));
    }

    public void setToolbarTitle(String title) {
        collapsingToolbar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle up arrow
        boolean handled = true;

        int id = item.getItemId();
        L.m(item.toString());
        // The up arrow finishes this activity rather than starting a parent, so the user returns
        // to whichever screen is below it.
        if (id == android.R.id.home) {

            L.m("Inside Home");
            finish();
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail_activity, menu);
        AdService s = AppBrain.getAds();
        // Adds one extra entry, labelled by AppBrain, after the inflated items and registers
        // AppBrain's offer-wall click listener on it.
        MenuItem item = menu.add(s.getOfferWallButtonLabel(this));
        s.setOfferWallMenuItemClickListener(this, item);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, so the fragment is told only after it has run.
        super.onBackPressed();
        if (detailFragment != null) {
            detailFragment.onBackPressed();
        }

    }
}
