package net.rentedor;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;
import org.json.JSONObject;

public class MainActivity extends CordovaActivity 
{
    private String homePageRoutes;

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
        homePageRoutes = JSONObject.quote(storedRoutes.replace("'", "&#39;")).replace("%", "\\u0025");
    }

    // the script runs once the page has loaded, as the page's load drops what was set before it
    @Override
    public Object onMessage(String id, Object data)
    {
        if ("onPageFinished".equals(id))
        {
            appView.loadUrl("javascript:var homePageRoutes=" + homePageRoutes + ";");
        }
        return super.onMessage(id, data);
    }
}
