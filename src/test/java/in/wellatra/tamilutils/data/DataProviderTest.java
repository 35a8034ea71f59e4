/*
 * Robolectric tests of the data content provider through the application's ContentResolver: bulk
 * insert, update, query, single insert with change notification, and MIME types and refusal by URI
 * shape.
 */
package in.wellatra.tamilutils.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static ContentValues item(String id, String title) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        return values;
    }

    @Test
    public void resentItemReplacesItsRowWithTheTableDefaults() {
        Uri uri = DataContract.DataEntry.CONTENT_URI;
        assertEquals(2, resolver.bulkInsert(uri, new ContentValues[]{item("1001", "one"), item("1002", "two")}));
        ContentValues favourite = new ContentValues();
        favourite.put("is_fav", 1);
        // The item URI carries id 0, yet the row with _id 1001 is the one changed, so the update
        // goes by the selection.
        assertEquals(1, resolver.update(DataContract.DataEntry.buildDataItemUri(0), favourite, "_id = ?", new String[]{"1001"}));

        // Sending 1001 again must replace the row, not add one: the count stays 2 and is_fav falls
        // back to 0 while eng_title and author take the table defaults.
        resolver.bulkInsert(uri, new ContentValues[]{item("1001", "one again")});
        try (Cursor rows = resolver.query(uri, new String[]{"_id", "title", "is_fav", "eng_title", "author"}, null, null, "_id ASC")) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            // Indices follow the projection order; with _id ASC the first row is 1001.
            assertEquals("one again", rows.getString(1));
            assertEquals(0, rows.getInt(2));
            assertEquals("DUMMY", rows.getString(3));
            assertEquals("App Team", rows.getString(4));
        }
    }

    @Test
    public void insertedItemNotifiesWatchersOfTheTable() {
        Uri uri = DataContract.DataEntry.CONTENT_URI;
        // The returned URI carries 1, not the item's _id of 1001, and the first notification is
        // for the table URI rather than the item.
        assertEquals(DataContract.DataEntry.buildDataItemUri(1), resolver.insert(uri, item("1001", "one")));
        assertEquals(uri, shadowOf(resolver).getNotifiedUris().get(0).uri);
    }

    @Test
    public void typesFollowTheUriAndUnknownUrisAreRefused() {
        assertEquals(DataContract.DataEntry.CONTENT_TYPE, resolver.getType(DataContract.DataEntry.CONTENT_URI));
        assertEquals(DataContract.DataEntry.CONTENT_ITEM_TYPE, resolver.getType(DataContract.DataEntry.buildDataItemUri(7)));
        try {
            resolver.insert(DataContract.DataEntry.buildDataItemUri(7), item("1", "x"));
            // Reached only when no exception was thrown, so an accepted insert fails the test.
            throw new AssertionError("insert on an item URI was accepted");
        } catch (UnsupportedOperationException expected) {
            // only the table URI takes inserts
        }
    }
}
