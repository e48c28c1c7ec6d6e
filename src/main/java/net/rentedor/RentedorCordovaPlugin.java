/*
 * Handles calls from the web page to native code. "alert" and "alertWithOk" pass the first two
 * arguments, as title and message, to CommonUtil and then report success. "goToAbout" starts
 * AboutActivity. An exception in any branch, including a missing argument, becomes an error
 * callback and a false return. An unknown action returns true without calling back at all.
 */
package net.rentedor;

import android.content.Context;
import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class RentedorCordovaPlugin extends CordovaPlugin 
{
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException 
    {
        var result = true;
        
        try
        {
            if(action.equals("alert"))
            {
                alert(args.getString(0), args.getString(1), callbackContext);	   
            }
            else if(action.equals("alertWithOk"))
            {
                alertWithOk(args.getString(0), args.getString(1), callbackContext);	   
            }
            else if(action.equals("goToAbout"))
            {
                var activity = this.cordova.getActivity();
                Context context = activity.getApplicationContext();
                var intent = new Intent(context, AboutActivity.class);
                // The activity is started from the application context rather than from an
                // activity, which requires the new-task flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        catch(Exception ex)
        {
            // A JSONException from getString for a missing argument also ends up here, so it is
            // reported through the callback instead of propagating.
            callbackContext.error("error: " + ex);
            result = false;
        }

        return result;
    }
    
    private void alert(String title, String message, CallbackContext callbackContext) throws Exception
    {
        var activity = this.cordova.getActivity();
        CommonUtil.Alert(activity, title, message);
        
        // Success is sent with an empty string once the CommonUtil call returns without throwing.
        callbackContext.success("");
    }
    
    private void alertWithOk(String title, String message, CallbackContext callbackContext) throws Exception
    {
        var activity = this.cordova.getActivity();
        CommonUtil.AlertWithOk(activity, title, message);
        
        callbackContext.success("");
    }
}
