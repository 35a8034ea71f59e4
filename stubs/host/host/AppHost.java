/*
 * The host's part of the README's start command: Robolectric stands in for the Android device.
 * It starts the feed host stand-in, launches the manifest's LAUNCHER activity through its intent
 * as a first launch, lets the feed download finish and prints what the list screen shows.
 */
package host;

import android.view.View;

import in.wellatra.tamilutils.AppRun;
import in.wellatra.tamilutils.ItemListActivity;
import in.wellatra.tamilutils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        FeedServer.start();
        ItemListActivity list = AppRun.launch().get();
        View progress = list.findViewById(R.id.progressBarMain);
        AppRun.waitUntil(() -> progress.getVisibility() == View.GONE && !AppRun.titles(list).isEmpty());

        StringBuilder screen = new StringBuilder()
                .append(list.getString(R.string.app_name)).append(" - ")
                .append(list.getSupportActionBar().getSubtitle()).append('\n');
        for (String title : AppRun.titles(list)) {
            screen.append("  ").append(title).append('\n');
        }
        System.out.print(screen);
    }
}
