/*
 * Creates and versions the SQLite file that holds the single item table. onCreate builds the
 * table. Upgrade and downgrade both drop the table and rebuild it, so any version change discards
 * every stored row, favourite flags included.
 */
package in.wellatra.tamilutils.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.wellatra.tamilutils.utils.L;

public class DataDBHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 2;

    /**if database structure changes, then increment DATABASE_VERSION to make sure it will be updated on devices
     * */
    public static final String DATABASE_NAME = "data.db";

    public DataDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        L.m("On Db Create");
        // MYKEY is the row's own autoincrement key, while _ID holds the item id. Because _ID is
        // UNIQUE with ON CONFLICT REPLACE, inserting an item whose id already exists deletes the
        // old row first. The new row's is_fav then falls back to 0 unless the new values set it.
        final String SQL_CREATE_ITEM_TABLE = "CREATE TABLE " +  DataContract.DataEntry.TABLE_NAME + " (" +
                "MYKEY INTEGER PRIMARY KEY AUTOINCREMENT, "  +
                DataContract.DataEntry._ID + " INTEGER NOT NULL, " +
                DataContract.DataEntry.COL_DATA_FAV + " INTEGER DEFAULT 0, " +
                DataContract.DataEntry.COL_XML_TITLE + " TEXT NOT NULL, " +
                DataContract.DataEntry.COL_XML_AUTHOR + " TEXT DEFAULT 'App Team', " +
                DataContract.DataEntry.COL_XML_ENGLISH_TITLE + " TEXT NOT NULL DEFAULT DUMMY, " +
                DataContract.DataEntry.COL_XML_VEG + " INTEGER DEFAULT 1, " +
                DataContract.DataEntry.COL_LAST_UPDATED + " LONG DEFAULT 0, " +
                DataContract.DataEntry.COL_XML_DETAIL_DATA + " TEXT, " +
                "UNIQUE (" + DataContract.DataEntry._ID + ") ON CONFLICT REPLACE );";



        db.execSQL(SQL_CREATE_ITEM_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        L.m("on Db Updgrade");
        db.execSQL("DROP TABLE IF EXISTS " + DataContract.DataEntry.TABLE_NAME);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + DataContract.DataEntry.TABLE_NAME);
        onCreate(db);
    }

}
