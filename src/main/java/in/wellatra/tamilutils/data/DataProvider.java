/*
 * Exposes the item table through a ContentProvider backed by DataDBHelper. The URI matcher
 * classifies URIs only for getType and insert; query, update and bulkInsert act on the one table
 * with the caller's selection, whatever the URI. Writes that change data notify observers on the
 * given URI. query registers that same URI on its cursor, so watchers of it reload after a change.
 */
package in.wellatra.tamilutils.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import in.wellatra.tamilutils.utils.L;

public class DataProvider extends ContentProvider {
    private DataDBHelper dbHelper;

    private static final UriMatcher uriMatcher = buildUriMatcher();

    private static final int DATA = 100;
    private static final int DATA_WITH_ID = 101;


    private static UriMatcher buildUriMatcher() {
        // All paths added to the UriMatcher have a corresponding code to return when a match is
        // found. NO_MATCH is returned for the root URI.
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        final String authority = DataContract.CONTENT_AUTHORITY;

        matcher.addURI(authority, DataContract.PATH_ITEMS, DATA);
        // The * wildcard matches any single path segment, not only digits, so xmldata/abc also
        // counts as an item URI; the root and deeper paths stay NO_MATCH.
        matcher.addURI(authority, DataContract.PATH_ITEMS + "/*", DATA_WITH_ID);

        return matcher;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DataDBHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor retCursor = dbHelper.getReadableDatabase().query(
                DataContract.DataEntry.TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder
        );
        // Without this, the cursor would not hear later notifyChange calls on the same URI.
        retCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return retCursor;

    }

    @Override
    public String getType(Uri uri) {
        String type;
        switch (uriMatcher.match(uri)) {
            case DATA:
                L.m("Data");
                type = DataContract.DataEntry.CONTENT_TYPE;
                break;
            case DATA_WITH_ID:
                L.m("Data with ID");
                type = DataContract.DataEntry.CONTENT_ITEM_TYPE;
                break;

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);
        Uri returnUri;

        switch (match) {
            case DATA: {
                // The returned id is the rowid, which here is MYKEY rather than the _ID column, so
                // the built item URI carries MYKEY.
                long _id = db.insertWithOnConflict(DataContract.DataEntry.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if ( _id > 0 ) {
                    returnUri = DataContract.DataEntry.buildDataItemUri(_id);
                    // Observers are notified on the collection URI that was passed in, not on the
                    // new item URI.
                    getContext().getContentResolver().notifyChange(uri, null);
                } else {
                    // -1 indicates insert fail
                    return null;
                }
                break;
            }

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return returnUri;
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;

    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int affectedRows = db.update(DataContract.DataEntry.TABLE_NAME, values, selection, selectionArgs);

        // When no rows are affected, no notification is sent, so observers reload only after a
        // real change.
        if (affectedRows > 0){
            L.m("Notifying contentResolover");
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return affectedRows;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase mDb = dbHelper.getWritableDatabase();
        int rowsInserted = 0;

        // One transaction wraps all the inserts so they commit together. insert returns -1 for a
        // failed row, which is left out of the count instead of aborting the batch. Rows whose _ID
        // already exists are replaced by the table's conflict clause and still count.
        mDb.beginTransaction();
        try {
            for (ContentValues value : values) {
                long _id = mDb.insert(DataContract.DataEntry.TABLE_NAME, null, value);
                if (_id != -1) {
                    rowsInserted++;
                }
            }
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
        // The notification goes out even when no rows were inserted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsInserted;
    }
}
