/*
 * Shows a verification dialog that cannot be cancelled until a verify flag is stored in the
 * private verify_idcard preferences; save stores the name and ID number together with that flag.
 */
package com.zenvatro.game.verify;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class VerifySDK {

    public static void showVerifyIfNeed(Activity activity) {
        // A missing flag reads as false, so the dialog appears on first use.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("verify_idcard", Context.MODE_PRIVATE);
        boolean verify = sharedPreferences.getBoolean("verify", false);
        if(!verify){
            VerifyDialog dialog = new VerifyDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public static void save(Context context, String name, String idcard) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("verify_idcard", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a later check in the same process reads true and skips the dialog.
        editor.putString("name", name)
                .putString("idcard", idcard)
                .putBoolean("verify", true)
                .apply();
    }
}
