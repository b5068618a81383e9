/*
 * Sends HTTP requests with OkHttp on an AsyncTask and hands the response body text to an
 * AIOkHttpResponseListener. Each public send method copies its arguments into instance fields and
 * starts one of three inner tasks: AIRequest for form-encoded GET or POST, AIMultiPartRequest for
 * form fields plus files, and AIJsonRequest for JSON text. The tasks read those shared fields when
 * they run, so one instance should carry one request at a time. Every task builds its own client
 * with 60-second connect, write and read timeouts and runs the call off the main thread. In
 * onPostExecute it dismisses any showing progress dialog, then passes the listener either the body
 * or "tryagain".
 */
package com.tellalia.LearnSanskrit.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ProgressBar;

import com.tellalia.LearnSanskrit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class AIOkHttpRequest {
    public static final MediaType JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Request inputs written by the send methods and read later by the inner tasks; a second send
     * on this instance before the first task has read them changes what the first task sends.
     */
    private String strUrl, strReqMethod;
    private HashMap<String, String> parameter;
    private AIOkHttpResponseListener listener;
    private Context mContext;
    private JSONObject jsonObject;
    private boolean showLoader;
    private ArrayList<String> fileName;
    private ArrayList<String> fileParameters;
    private ArrayList<String> filePath;
    /**
     * Shared by all tasks of this instance: AIRequest or AIJsonRequest creates it when showLoader
     * is true, and whichever task finishes dismisses it if it is still showing.
     */
    private CustomeProgressDialog customeProgressDialog;

    /**
     * Posts the JSON text as the multipart form field "data". If the request fails, the listener
     * receives "tryagain".
     */
    public void sendJsonRequest(Context mContex, String strReqMethod, String strUrl, JSONObject jsonObject, AIOkHttpResponseListener listener, boolean showLoader) {
        this.mContext = mContex;
        this.listener = listener;

        this.jsonObject = jsonObject;
        this.strUrl = strUrl;
        this.strReqMethod = strReqMethod;
        this.showLoader = showLoader;
        new AIJsonRequest().execute();
    }

    /**
     * Always shows the loading dialog; the overload below lets the caller choose.
     */
    public void sendRequest(Context mContex, String strReqMethod, String strUrl, HashMap<String, String> parameter, AIOkHttpResponseListener listener) {
        this.mContext = mContex;
        this.listener = listener;
        this.parameter = parameter;
        this.strUrl = strUrl;
        this.strReqMethod = strReqMethod;
        this.showLoader = true;
        new AIRequest().execute();
    }

    public void sendRequest(Context mContex, String strReqMethod, String strUrl, HashMap<String, String> parameter, AIOkHttpResponseListener listener, boolean showLoader) {
        this.mContext = mContex;
        this.listener = listener;
        this.parameter = parameter;
        this.strUrl = strUrl;
        this.strReqMethod = strReqMethod;
        this.showLoader = showLoader;
        new AIRequest().execute();
    }


    /**
     * fileName, filePath and fileParameters are read by the same index, so fileName and
     * fileParameters need at least as many entries as filePath; otherwise the index error is
     * caught and the listener gets "tryagain".
     */
    public void sendMultiPartRequest(Context mContex, String strUrl, HashMap<String, String> parameter, ArrayList<String> fileName, ArrayList<String> filePath, ArrayList<String> fileParameters, AIOkHttpResponseListener listener, boolean showLoader) {
        this.mContext = mContex;
        this.listener = listener;
        this.parameter = parameter;
        this.strUrl = strUrl;
        this.fileName = fileName;
        this.fileParameters = fileParameters;
        this.filePath = filePath;
        this.showLoader = showLoader;
        new AIMultiPartRequest().execute();
    }


    /**
     * Builds a multipart form from the parameter map and the file lists and POSTs it to strUrl,
     * whatever strReqMethod holds; this path never sets strReqMethod.
     */
    private class AIMultiPartRequest extends AsyncTask<Void, Void, Void> {
        /**
         * Replaced in doInBackground by the body on success, or by "tryagain" when an exception is
         * caught.
         */
        String strResponse = "No Response";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (showLoader) {
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS);
                OkHttpClient client = okHttpClient.build();
                RequestBody requestformBody;
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
                // A null parameter map throws here, and the catch turns that into "tryagain".
                for (Map.Entry<String, String> pair : parameter.entrySet()) {
                    System.out.println(pair.getKey() + " = " + pair.getValue());
                    builder.addFormDataPart(pair.getKey(), pair.getValue());
                }

                // Every file is labelled image/png whatever its content; the file is read while
                // the body is written during the call, so a missing path fails then and ends as
                // "tryagain".
                for (int i = 0; i < filePath.size(); i++) {
                    builder.addFormDataPart(fileParameters.get(i), fileName.get(i),
                            RequestBody.create(MEDIA_TYPE_PNG, new File(filePath.get(i))));
                }
                requestformBody = builder.build();
                Request request;
                request = new Request.Builder()
                        .url(strUrl)
                        .post(requestformBody)
                        .build();
                // The HTTP status is not checked, so an error page body reaches the listener just
                // like a success body.
                strResponse = client.newCall(request).execute().body().string();
            } catch (Exception e) {
                // On any failure the listener receives "tryagain" instead of a body, as for the
                // other requests.
                strResponse = "tryagain";
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the main thread after doInBackground; this task creates no dialog, so the
         * dismiss can only affect one left by an earlier request on this instance.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.i("AIOkHttpResponse ", "=" + strResponse);
            if (customeProgressDialog != null && customeProgressDialog.isShowing()) {
                customeProgressDialog.dismiss();
            }
            listener.callBackAIOKHttpResonse(strResponse);
        }
    }

    /**
     * Sends the parameter map as a url-encoded POST form to strUrl, unless strReqMethod is exactly
     * "GET" (case-sensitive); in that case a bare GET is sent and the map is not part of the
     * request.
     */
    private class AIRequest extends AsyncTask<Void, Void, Void> {
        String strResponse = "No Response";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (showLoader) {
                // Runs on the main thread before doInBackground; the user cannot cancel the
                // dialog, so it stays up until onPostExecute dismisses it.
                customeProgressDialog = new CustomeProgressDialog(mContext,R.layout.custom_progess_dialog);

                ProgressBar progressBar = (ProgressBar) customeProgressDialog.findViewById(R.id.progressBarDialog);
                // Tints the spinner's indeterminate drawable with colorPrimary using SRC_IN, which
                // keeps the drawable's shape and replaces its colour.
                progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext,R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                customeProgressDialog.setCancelable(false);
                customeProgressDialog.show();
            }
        }


        @Override
        protected Void doInBackground(Void... params) {
            try {
                OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS);
                OkHttpClient client = okHttpClient.build();
                Request request = null;
                FormBody.Builder builder = new FormBody.Builder();
                // The map is iterated even for GET, so a null map fails here and the listener gets
                // "tryagain".
                for (Map.Entry<String, String> pair : parameter.entrySet()) {
                    System.out.println(pair.getKey() + " ======(AI)=============== " + pair.getValue());
                    builder.add(pair.getKey(), pair.getValue());
                }
                RequestBody requestformBody = builder.build();
                Response response = null;
                // A null strReqMethod throws here and also ends as "tryagain"; "get" in lower case
                // takes the POST branch.
                if (strReqMethod.equals("GET")) {
                    request = new Request.Builder()
                            .url(strUrl)
                            .get()
                            .build();
                    response = client.newCall(request).execute();
                } else {
                    request = new Request.Builder()
                            .url(strUrl)
                            .post(requestformBody)
                            .build();
                    response = client.newCall(request).execute();
                }
                // Reads the whole body into memory as text; any status, including 4xx or 5xx, is
                // passed on unchanged.
                strResponse = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("exception", e.toString());
                strResponse = "tryagain";
            }
            return null;
        }

        /**
         * Called on the main thread, so the listener may update views; a caller can tell a failure
         * apart only by the string "tryagain".
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.i("Result", "__" + result);
            Log.i("AIOkHttpResponse ", "=" + strResponse);
            if (customeProgressDialog != null && customeProgressDialog.isShowing()) {
                customeProgressDialog.dismiss();
            }
            if (strResponse.equals("tryagain")) {

            }
            listener.callBackAIOKHttpResonse(strResponse);

        }
    }

    /**
     * Ignores strReqMethod and always sends POST; a null jsonObject throws in doInBackground and
     * ends as "tryagain".
     */
    private class AIJsonRequest extends AsyncTask<Void, Void, Void> {
        String strResponse = "No Response";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (showLoader) {
                customeProgressDialog = new CustomeProgressDialog(mContext,R.layout.custom_progess_dialog);

                ProgressBar progressBar = (ProgressBar) customeProgressDialog.findViewById(R.id.progressBarDialog);
                progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext,R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                customeProgressDialog.setCancelable(false);
                customeProgressDialog.show();
            }
        }


        @Override
        protected Void doInBackground(Void... params) {
            try {
                OkHttpClient.Builder okHttpClient = new OkHttpClient().newBuilder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS);
                OkHttpClient client = okHttpClient.build();
                RequestBody formBody = RequestBody.create(JSON, jsonObject.toString());
                System.out.println("AIJsonRequest ==== " + jsonObject.toString());
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                builder.addFormDataPart("data", jsonObject.toString());
                Request request = new Request.Builder()
                        .url(strUrl)
                        .method("POST", formBody)
                        .post(builder.build())
                        .build();
                strResponse = client.newCall(request).execute().body().string();
            } catch (Exception e) {
                e.printStackTrace();
                strResponse = "tryagain";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.i("Result", "__" + result);
            Log.i("AIOkHttpResponse ", "=" + strResponse);
            if (customeProgressDialog != null && customeProgressDialog.isShowing()) {
                customeProgressDialog.dismiss();
            }
            listener.callBackAIOKHttpResonse(strResponse);
        }
    }

}
