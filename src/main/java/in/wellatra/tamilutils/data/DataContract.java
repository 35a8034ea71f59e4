package in.wellatra.tamilutils.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Defines table and column names for the database.
 */
public class DataContract {
    /**
     * The authority must match the provider declared for this app, or resolver calls will not
     * reach it.
     */
    public static final String CONTENT_AUTHORITY = "in.androhead.tamiljokes";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    public static final String PATH_ITEMS = "xmldata";

    /*
        Inner class that defines the table contents of the item table
    */
    public static final class DataEntry implements BaseColumns {
        /**
         * Common columns are defined here
         */
        public static final String COL_XML_ID = "id";
        public static final String COL_XML_TITLE = "title";
        public static final String COL_XML_AUTHOR = "author";
        public static final String COL_XML_ITEM = "item";
        public static final String COL_XML_DETAIL_DATA = "data";
        public static final String COL_LAST_UPDATED="last_updated";

        /**Tamil recipes specific columns
         */
        public static final String COL_XML_ENGLISH_TITLE = "eng_title";
        public static final String COL_XML_VEG = "is_veg";

        /**
         * All Apps specific columns
        */
        public static final String COL_DATA_FAV = "is_fav";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ITEMS).build();
        /**
         * MIME types for the whole table and for one row, returned by the provider's getType.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir" + "/" + CONTENT_AUTHORITY + "/" + PATH_ITEMS;
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item" + "/" + CONTENT_AUTHORITY + "/" + PATH_ITEMS;
        public static final String TABLE_NAME =PATH_ITEMS;

        /**
         * Build Uri that is specific to a single item
         * usage: buildDataItemUri(1) return "content://in.androhead.tamiljokes/xmldata/1"
         */
        public static Uri buildDataItemUri(long Id){
            // Example: id 7 gives CONTENT_URI followed by /7.
            return ContentUris.withAppendedId(CONTENT_URI,Id);
        }

    }

}
