/*
 * Assorted app-level actions: a changelog dialog, a one-way version check stored in preferences, a
 * OneSignal tag, and a favourite toggle. The toggle writes the new state both to the content
 * provider row and to the favourites preference file.
 */
package in.wellatra.tamilutils.utils;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;

import com.onesignal.OneSignal;

import in.wellatra.tamilutils.R;
import in.wellatra.tamilutils.data.DataContract;

import it.gmariotti.changelibs.library.view.ChangeLogListView;

public class Utilities {

    public static void showChangeLog(Context mContext){
        // get changeLog
        // get inflater
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the dialog builder attaches it as its content view.
        ChangeLogListView view = (ChangeLogListView) layoutInflaterAndroid.inflate(R.layout.dialog_changelog, null);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
        alertDialogBuilderUserInput.setTitle(R.string.changelog_header);
        alertDialogBuilderUserInput.setView(view);

        alertDialogBuilderUserInput.setPositiveButton(R.string.changelog_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int witch) {
                dialog.dismiss();
            }
        });
        alertDialogBuilderUserInput.show();

    }

    public static boolean isUpgraded(PrefMaster prefMaster){
        boolean isUpgraded = false;
        int VERSION = 26; // ************* THIS IS VERSION CHECKER (CHANGE WITH NEW VERSION) ***************
        // Compared with the stored CURRENT_VERSION, which reads 0 when absent. A fresh install or
        // any lower stored number returns true once and stores 26, and later calls return false
        // until this number is raised.
        if (VERSION > prefMaster.getIntPreference(Constants.CURRENT_VERSION)) {
            prefMaster.setIntPreference(Constants.CURRENT_VERSION, VERSION);
            isUpgraded = true;
        }

        return isUpgraded;
    }

    public static void manageSubscription(boolean isLive){
        // onesignal tag for production users
        OneSignal.sendTag(Constants.NOTIFY_USER_PRODUCTION, String.valueOf(isLive));
    }

    public static boolean favouriteSwitcher(boolean favs,Long xml_id,Context mContext){
        boolean retVal = false;
        int updateValIntoDb = 0;
        // favs is the current state: true clears the favourite and returns false, and false sets
        // it and returns true. The database gets 1 or 0, and preferences get the matching boolean
        // under the id as text.
        if (favs) {
            retVal = false;
            updateValIntoDb = 0;
        } else {
            retVal = true;
            updateValIntoDb = 1;
        }

        updateFavouriteInDb(updateValIntoDb,xml_id,mContext);
        // The feed download reads this back by item id, since it replaces the item's row.
        new PrefMaster(mContext).favouriteSwitcher(Long.toString(xml_id), retVal);
        return retVal;
    }

    /**
     * Sets is_fav on the row whose _id equals id. The row is picked by the selection, and the id
     * appended to the URI is fixed at 0.
     */
    private static void updateFavouriteInDb(int isFav,Long id,Context context) {
        L.m("Updating DB with Favs");
        ContentValues updateValues = new ContentValues();
        String selection;
        String selectionArgs[];
        Uri mUri;
        mUri = ContentUris.withAppendedId(DataContract.DataEntry.CONTENT_URI, 0);
        selection = "_id = ?";
        selectionArgs = new String[]{Long.toString(id)};
        updateValues.put("is_fav", isFav);
        context.getContentResolver().update(
                mUri,   // the content URI
                updateValues,                       // the columns to update
                selection,                   // the column to select on
                selectionArgs             // the value to compare to
        );
    }
}
