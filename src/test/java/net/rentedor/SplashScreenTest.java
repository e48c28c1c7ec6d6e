/*
 * Runs the launch path end to end. SplashScreen plays its video, and the video's completion starts
 * MainActivity. Once the start page finishes loading, MainActivity puts the home page routes into
 * the web view as a script. The routes come from a local HTTP server reached through the JVM proxy
 * settings. The tests check both the served value and the one kept in the session store when no
 * server answers.
 */
package net.rentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.VideoView;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest
{
    // launches the app with the routes server serving the given file (none when null), plays the splash video
    // to its end and gives what MainActivity then loads into the web view
    private String launch(Path routes) throws Exception
    {
        // Binding port 0 and closing the socket yields a free port. With no routes file, nothing
        // in this call listens there, so the fetch through the proxy fails.
        String port;
        try (var socket = new ServerSocket(0))
        {
            port = "" + socket.getLocalPort();
        }
        if (routes != null)
        {
            // RoutesServer sits in the default package, so it is loaded by name and its main is
            // given the port and file path.
            Class.forName("RoutesServer").getMethod("main", String[].class).invoke(null, (Object) new String[]{port, routes.toString()});
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        // Any AsyncTask the activities start runs inline on the calling thread, so its work is
        // done before the next step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        var splash = Robolectric.setupActivity(SplashScreen.class);
        ShadowVideoView video = shadowOf((VideoView) splash.findViewById(R.id.myvideo));
        assertEquals("android.resource://net.rentedor/" + R.raw.splash, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The shadow does not play the video, so its completion listener is fired by hand.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(splash.isFinishing());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        WebView webView = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(100);
        var page = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/www/index.html", page);
        // Calling the start and finish callbacks in page order makes MainActivity load its routes
        // script, which becomes the last loaded URL.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, page, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void cachesTheServedRoutesAndHandsThemToTheHomePage() throws Exception
    {
        var routes = Files.writeString(Files.createTempFile("routes", ".txt"), "Home;Bob's 5% route");
        var script = "javascript:var homePageRoutes=\"Home;Bob&#39;s 5\\u0025 route\";";

        assertEquals(script, launch(routes));
        var session = new SessionDataBaseOpenHelper(RuntimeEnvironment.getApplication());
        assertEquals(Files.readString(routes), session.getValue("homePageRoutes"));
        // offline, the routes cached before stay
        assertEquals(script, launch(null));
    }

    @Test
    public void withoutTheServerTheHomePageGetsEmptyRoutes() throws Exception
    {
        // Robolectric gives each test a fresh application, so with no server and nothing cached
        // the routes are an empty string.
        assertEquals("javascript:var homePageRoutes=\"\";", launch(null));
    }
}
