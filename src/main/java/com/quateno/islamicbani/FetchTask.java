/*
 * Runs one GET off the main thread while a modal loading dialog shows, then hands the answer to
 * the caller's onResult on the main thread. Callers subclass it anonymously, implement onResult,
 * and pass the address to execute. Failures are reported here, so onResult only ever sees a
 * non-empty body.
 */
package com.quateno.islamicbani;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.ralvano.util.AlertDialogManager;
import com.ralvano.util.JsonUtils;

/**
 * Fetches one address behind the loading dialog. An empty or failed answer gives the server_error
 * toast and alert; any other goes to onResult.
 */
abstract class FetchTask extends AsyncTask<String, Void, String> {

    private final Activity activity;
    private ProgressDialog pDialog;

    FetchTask(Activity activity) {
        this.activity = activity;
    }

    abstract void onResult(String result);

    protected void onPreExecute() {
        pDialog = new ProgressDialog(activity);
        pDialog.setMessage(activity.getString(R.string.loading));
        // Not cancelable, so the user cannot dismiss the dialog and act on the screen before the
        // answer arrives.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    protected String doInBackground(String... args) {
        // Only the first argument is fetched.
        return JsonUtils.getJSONString(args[0]);
    }

    protected void onPostExecute(String result) {
        // Dismissed before either branch, so the dialog closes on failure as well.
        pDialog.dismiss();
        if (result == null || result.length() == 0) {
            Toast.makeText(activity, activity.getString(R.string.server_error), Toast.LENGTH_LONG).show();
            new AlertDialogManager().showAlertDialog(activity, activity.getString(R.string.server_error),
                    activity.getString(R.string.server_maintenance), false);
        } else {
            onResult(result);
        }
    }
}
