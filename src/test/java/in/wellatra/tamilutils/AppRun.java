package in.wellatra.tamilutils;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.wellatra.tamilutils.utils.PrefMaster;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared steps of the tests and the host: launches as a user makes them, waiting for the app's
 * background work, and reading the list screen.
 */
public class AppRun {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static PrefMaster prefs() {
        return new PrefMaster(app());
    }

    /**
     * Makes the next launch a later one: intro and change log seen, feed fresh.
     */
    public static void settle() {
        prefs().setBoolean("FIRST_LAUNCH", false);
        prefs().setIntPreference("CURRENT_VERSION", 26);
        prefs().insertLastUpdateTime("LAST_UPDATE");
    }

    /**
     * Starts the list through the manifest's launcher intent.
     */
    public static ActivityController<ItemListActivity> launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(ItemListActivity.class, intent).setup();
    }

    /**
     * Runs the main looper until the condition holds, while background tasks go on.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static RecyclerView list(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.item_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /**
     * The titles that the list's rows show, top to bottom.
     */
    public static List<String> titles(Activity activity) {
        RecyclerView list = list(activity);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.list_item_title)).getText().toString());
        }
        return titles;
    }

    public static void waitForRows(Activity activity, int count) {
        waitUntil(() -> list(activity).getAdapter().getItemCount() == count);
    }
}
