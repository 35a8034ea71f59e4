package in.wellatra.tamilutils;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void list() { Robolectric.buildActivity(ItemListActivity.class).setup(); shadowOf(Looper.getMainLooper()).idle(); }
    @Test public void detail() { Robolectric.buildActivity(ItemDetailActivity.class, new Intent().putExtra("item_id", 1001L)).setup(); }
    @Test public void settings() { Robolectric.buildActivity(SettingsActivity.class).setup(); }
    @Test public void intro() { Robolectric.buildActivity(MyAppIntro.class).setup(); }
}
