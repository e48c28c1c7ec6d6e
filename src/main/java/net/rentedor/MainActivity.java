package net.rentedor;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;
import org.json.JSONObject;

public class MainActivity extends CordovaActivity 
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set by <content src="index.html" /> in config.xml
        loadUrl(launchUrl);
        
        String storedRoutes = (new SessionDataBaseOpenHelper(this)).getValue("homePageRoutes");
        // nothing cached yet (e.g. first start without network)
        if (storedRoutes == null)
        {
            storedRoutes = "";
        }
        String homePageRoutes = JSONObject.quote(storedRoutes.replace("'", "&#39;")).replace("%", "\\u0025");
        
        appView.loadUrl("javascript:var homePageRoutes=" + homePageRoutes + ";");
    }
}
