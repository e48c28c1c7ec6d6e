package net.rentedor;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.VideoView;

public class SplashScreen extends Activity {
	
	VideoView vidHolder;
	
	/*When the video finish playing start activity main.*/
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.splash);
        
        try
        {

        	vidHolder= findViewById(R.id.myvideo);

			Uri link = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash);
        
        	vidHolder.setVideoURI(link); 
        
        	// Make sure the video is placed on the top of the view.
        
        	vidHolder.setZOrderOnTop(true);
        
        	// Video completion-Listener
        
        	vidHolder.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            
        		@Override
        		public void onCompletion(MediaPlayer mp) {
                	jump();
            	}
        	});
        
        	vidHolder.start();
        	
        	//load routes for main home page
        	LoadDetails();
        }
        catch(Exception e)
        {
        	jump();
        }

    }
    
    private void LoadDetails() 
    {
		try 
    	{
    		//request params - url, method, session key, context
    		HttpRequestAsync getCall = new HttpRequestAsync();
    		getCall.execute(	
    			"http://homepage-data.example/app/routes.aspx?mode=1", 
    			"GET",
    			"homePageRoutes",
    			this);
    	}
    	catch(Exception ex)
    	{
    		Log.d("failed load details", ex.getMessage());
    	}
    }
    
    /*Start Main Activity */
    private void jump() {
    	if(isFinishing())
             return;
    	startActivity(new Intent(this,MainActivity.class));
    	finish();
   }

}
