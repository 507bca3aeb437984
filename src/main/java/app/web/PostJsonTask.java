/*
 * Sends a JSON string as an HTTP POST on AsyncTask's background thread and hands the reply to a
 * listener on the UI thread. AsyncTask runs onPreExecute (optional LoadingDialog), then
 * doInBackground (write body, check status, readStream), then onPostExecute (dismiss, notify). The
 * constructor only stores fields; nothing is sent until execute() is called. loadingDialog is the
 * state shared by the two UI-thread steps.
 */
package app.web;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import ui.dialog.LoadingDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

public class PostJsonTask extends AsyncTask<Void, Void, String> {
    public interface ResultListener {
        public void onResult(final String result);
    }

    public ResultListener listener;
    public String requestBody;
    public String url;
    public boolean showProgress;
    public Activity activity;
    public LoadingDialog loadingDialog;

    /**
     * A null body makes writer.write throw inside doInBackground, which the catch turns into a
     * null result.
     */
    public PostJsonTask(Activity activity,ResultListener listener,String body, String url, boolean showProgress) {
        this.activity = activity;
        this.listener = listener;
        this.requestBody = body;
        this.url = url;
        this.showProgress = showProgress;
    }

    @Override
    public String doInBackground(Void... aVoid) {
        // Stays empty unless the server answers exactly 200 and the body is read. Any exception
        // makes it null, so the listener can tell a failed request from an empty body.
        String result = "";
        try {
            // The cast needs the URL to open an HttpURLConnection; otherwise the
            // ClassCastException ends in the catch and the result is null.
            HttpURLConnection urlConn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            urlConn.setDoOutput(true);
            // Both timeouts are 60 * 1000 = 60000 ms, so a stalled server can hold the task up to
            // a minute per wait.
            urlConn.setReadTimeout(60 * 1000);
            urlConn.setConnectTimeout(60 * 1000);
            urlConn.setRequestMethod("POST");
            urlConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // setDoOutput and the timeouts must be set before connect, and the body is written
            // only after it.
            urlConn.connect();
            Writer writer = new BufferedWriter(new OutputStreamWriter(urlConn.getOutputStream(), "UTF-8"));
            writer.write(requestBody);
            writer.flush();
            writer.close();
            // The writer is closed first so the whole body is sent before getResponseCode blocks
            // for the status line.
            int responseCode = urlConn.getResponseCode();
            // Only exactly 200 reads the body. 201, 204 or an error status leave the empty string
            // and throw nothing.
            if (responseCode == 200) {
                result = readStream(urlConn.getInputStream());

            }
            // Reached only when no exception occurred.
            urlConn.disconnect();
        } catch (Exception ex) {
            ex.toString();
            result = null;
        }
        return result;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if(showProgress){
            if(loadingDialog!= null){
                loadingDialog.dismissDialog();
            }
        }
        listener.onResult(result);
    }

    /**
     * Joins lines with no separator, so a body sent as the lines {, "a":1 and } comes back as
     * {"a":1}. The reader uses the default charset, and an IOException mid-read returns the text
     * read so far.
     */
    public final String readStream(InputStream in) {
        StringBuffer b = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                b.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return b.toString();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (showProgress) {
            if (loadingDialog == null){
                loadingDialog = new LoadingDialog();
            }
            loadingDialog.show(activity, "Đang thực hiện");
            loadingDialog.dismissDelayed(60 * 1000);
            loadingDialog.setCancelable(true);
        }
    }
}
