/*
 * Two shortcuts: m writes a debug log line under one fixed tag, and s shows a short toast.
 */
package in.wellatra.tamilutils.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class L {

    public static void m(String t){
        String TAG = "MMG";
        Log.d(TAG,t);
    }

    public static void s(Context context,String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
