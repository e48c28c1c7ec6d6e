/*
 * Shows the about screen by setting the about layout as this Cordova activity's content after the
 * base setup.
 */
package net.rentedor;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class AboutActivity extends CordovaActivity 
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
