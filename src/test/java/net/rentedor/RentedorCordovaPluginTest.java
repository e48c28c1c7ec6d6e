/*
 * Drives RentedorCordovaPlugin through the same prompt bridge the page uses. Each test starts
 * MainActivity, sends one action with JSON arguments, then checks the encoded reply and the dialog
 * or started activity the action leaves behind. Robolectric shadows hold the screen state, so
 * dialogs and intents are read back from them.
 */
package net.rentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RentedorCordovaPluginTest
{
    // what the page's cordova.js asks through prompt(): the bridge secret (gap_init), then the plugin action (gap)
    private String exec(String action, String args)
    {
        // Every call sets up a new MainActivity, so the secret from gap_init belongs to this web
        // view.
        WebView webView = Robolectric.setupActivity(MainActivity.class).findViewById(100);
        var secret = prompt(webView, "", "gap_init:0");
        // The arguments travel as the prompt message. The routing goes in the default value:
        // secret, plugin name, action and the callback id cb1, which the reply echoes.
        return prompt(webView, args, "gap:[" + secret + ",\"RentedorCordovaPlugin\",\"" + action + "\",\"cb1\"]");
    }

    private String prompt(WebView webView, String message, String defaultValue)
    {
        // The receiver does nothing; the answer set by onJsPrompt is read back through
        // getStringResult.
        var result = new JsPromptResult(r -> {});
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "file:///android_asset/www/index.html", message, defaultValue, result);
        return result.getStringResult();
    }

    @Test
    public void alertShowsTheTitleAndMessage()
    {
        assertTrue(exec("alert", "[\"Title\",\"Message\"]").endsWith("S01 cb1 s"));
        // The latest dialog is the one the action just asked for on the UI thread.
        var dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Title", dialog.getTitle());
        assertEquals("Message", dialog.getMessage());
    }

    @Test
    public void alertWithOkClosesOnOk()
    {
        assertTrue(exec("alertWithOk", "[\"Title\",\"Message\"]").endsWith("S01 cb1 s"));
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Message", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCallWithoutItsMessageFails()
    {
        // With only the title in the array, reading the message throws JSONException. That comes
        // back as an error reply for cb1, and no dialog is shown.
        assertTrue(exec("alert", "[\"Title\"]").contains("F09 cb1 serror: org.json.JSONException"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void goToAboutOpensTheAboutScreen()
    {
        exec("goToAbout", "[]");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // The flags must equal FLAG_ACTIVITY_NEW_TASK exactly, so any extra flag fails here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        // Building AboutActivity from the captured intent shows what it displays: the first child
        // of its content view holds the about string.
        var about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        var content = (ViewGroup) about.findViewById(android.R.id.content);
        assertEquals(about.getString(R.string.about), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
