/*
 * Runs one HTTP request off the main thread through AppFunction and reports back to an
 * AsyncTaskCompleteListener. The CallingFrom key, compared case-insensitively with
 * AppConstant.API_SEARCH or API_NETWORK_FINDER, chooses both the request steps in doInBackground
 * and the parser in onPostExecute. That parser stores parsed data into the shared AppSingelTon
 * before the listener is notified. Callers start the task with execute(url), and only the first
 * argument is used.
 */
package com.fenvozo.eroutemobile.eRouteUK.extra;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class BackgroundTask extends AsyncTask<String, String, String> {
    private String CallingFrom;

    private AppFunction objFunction;
    private Context context;

    public Activity activity;
    public AsyncTaskCompleteListener callback;
    /**
     * Set only by the five-argument constructor; the other two constructors leave it null, and it
     * is still passed to the response parsers.
     */
    private AppSingelTon appState;

    // the activity itself receives the completion callback
    public BackgroundTask(Activity objActivity, Context objContext, String CalledFrom) {
        this.activity = objActivity;
        this.CallingFrom = CalledFrom;
        objFunction = new AppFunction(objContext, objActivity);
        // Throws ClassCastException if the activity does not implement AsyncTaskCompleteListener.
        this.callback = (AsyncTaskCompleteListener) objActivity;
    }

    public BackgroundTask(Context objContext, String CalledFrom, AsyncTaskCompleteListener callback) {

        this.context = objContext;
        this.CallingFrom = CalledFrom;
        this.callback = callback;
        objFunction = new AppFunction(context);

    }

    // the context must be the application, it is used as the shared app state
    public BackgroundTask(ArrayList<NameValuePair> URL_Params, Context objContext, Activity objActivity, String CalledFrom, AsyncTaskCompleteListener callback) {
        this.context = objContext;
        this.activity = objActivity;
        this.CallingFrom = CalledFrom;
        this.callback = callback;
        appState = (AppSingelTon) objContext;
        objFunction = new AppFunction(context);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... web_url) {
        try {
            if (CallingFrom.equalsIgnoreCase(AppConstant.API_SEARCH)) {
                objFunction.SendSimpleDetailToServer(web_url[0]);
            } else if (CallingFrom.equalsIgnoreCase(AppConstant.API_NETWORK_FINDER)) {
                objFunction.SendSimpleDetailToServer(web_url[0]);
                // For the network finder, the response is buffered after sending and before
                // BufferStringResponse is read.
                objFunction.BufferResponse();
            }

            // If CallingFrom matches neither key, nothing is sent and whatever
            // BufferStringResponse already holds is returned.
            return objFunction.BufferStringResponse;
        } catch (Exception e) {
            Log.e("doInBackground", "" + e);
            // A null return tells the listener of the failure, with IS_SUCCESS false.
            return null;
        }
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                if (CallingFrom.equalsIgnoreCase(AppConstant.API_NETWORK_FINDER)) {
                    objFunction.ResponseNetworkFinder(result, appState);
                    callback.onTaskComplete(result, CallingFrom);
                }
                if (CallingFrom.equalsIgnoreCase(AppConstant.API_SEARCH)) {
                    // Read The Json Response and store in The local bean
                    objFunction.ResponseSearch(result, appState);
                    callback.onTaskComplete(result, CallingFrom);
                }
            } catch (Exception e) {
                // When parsing throws, the loader is hidden but the listener is not called.
                objFunction.HideLoader();
                Log.e("onPostExecute", e + "");
                e.printStackTrace();

            }
        } else {
            AppConstant.IS_SUCCESS = false;
            callback.onTaskComplete(result, CallingFrom);
        }
    }
}
