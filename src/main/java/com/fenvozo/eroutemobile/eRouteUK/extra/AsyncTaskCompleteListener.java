/*
 * Receives a finished request's response text, which is null on failure, and its request key.
 */
package com.fenvozo.eroutemobile.eRouteUK.extra;

public interface AsyncTaskCompleteListener {

    void onTaskComplete(String result, String callingFrom);
}
