/*
 * A callback pair that NetworkController invokes with either the Retrofit result or the error,
 * plus the request's loading dialog.
 */
package com.ralvovio.mehandidesigns;

import android.app.Dialog;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.Response;

public interface ResponseListener {
    void onResponseSuccess(Response responseBody, Dialog dialog) throws IOException, JSONException;
    void onResponseFailure(Throwable errorThrowable,Dialog dialog);
}
