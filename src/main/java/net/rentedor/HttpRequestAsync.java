/*
 * Runs one HTTP request on a background thread and saves the response body in the session database
 * under a given key. doInBackground reads the whole body into one string and keeps any failure in
 * a field. onPostExecute then runs on the UI thread and writes the body only when no exception was
 * recorded.
 */
package net.rentedor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequestAsync extends AsyncTask<Object, Void, String> {

	private Exception exception;
	private Context context;
	private String key;

	// Has to be running on background thread
	@Override
	protected String doInBackground(Object... params) {
		String response = null;
		try {
                        // The params must come in this order: URL, HTTP method, storage key,
                        // Context. Key and context go into fields because onPostExecute receives
                        // only the response string.
                        context = (Context)params[3];
      			key = (String)params[2];
			
			StringBuilder responseOutput = new StringBuilder();
			URL url = new URL((String)params[0]);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod((String)params[1]);
			try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
				String output = null;
				// readLine strips line terminators, so a multi-line body is stored joined together
				// with no separators.
				while ((output = br.readLine()) != null) {
					responseOutput.append(output);
				}
			} finally {
				conn.disconnect();
			}
			response = responseOutput.toString();
		} catch (Exception e) {
			// Any failure here, including a bad cast of the params, is kept rather than thrown.
			exception = e;
		}
		return response;
	}

	// runs on UI thread
	@Override
	protected void onPostExecute(String response) {
		Log.d("onPostExecute", String.valueOf(response));
		// a failed request keeps the routes cached before
		if (exception != null) {
			return;
		}
                SessionDataBaseOpenHelper dbHelper = new SessionDataBaseOpenHelper(context);

                dbHelper.addOrUpdateKeyValue(key, response);
                dbHelper.close();
		
	}
	
	
}
