package net.rentedor;

import android.app.Activity;
import android.app.AlertDialog;

public class CommonUtil
{
    // Cordova runs plugins off the UI thread, so the dialogs are shown on the activity's own
    public static void Alert(Activity activity, String title, String message)
    {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle(title).setMessage(message).show());
    }

    public static void AlertWithOk(Activity activity, String title, String message)
    {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show());
    }
}
