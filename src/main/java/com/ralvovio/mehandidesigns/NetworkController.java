/*
 * Builds a Retrofit client for the web service and wraps each ApiListener call with the fixed
 * "method" name the server expects. Every public method adjusts the given LoadingDialog, builds
 * its Call and passes it to serverCall. serverCall enqueues the Call and sends the outcome to the
 * caller's ResponseListener along with that same dialog. getInstance creates a new client on every
 * call, so requests share no state.
 */
package com.ralvovio.mehandidesigns;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkController {
    ApiListener apiService;
     /**
      * Differs from Config.BASE_URL. Retrofit requires a base ending in "/", and "service.php"
      * then resolves under webservice/.
      */
     private static String BASE_URL = "http://media-host.example/mobileapps/mehandi/webservice/";



    /**
     * Returns a new instance each time, so every request builds its own OkHttpClient and Retrofit.
     */
    public static NetworkController  getInstance(){
        return new NetworkController();
     }

    public NetworkController() {

        // Connect, read and write may each wait up to 60 seconds before the call ends in
        // onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ApiListener.class);
    }
    /**
     * Hides the dialog rather than showing it, so this request runs with no visible loader.
     * loadingDialog must not be null here, unlike in adduser and Feed_back, which check for null.
     */
    public void getvideo( int page_no,String type,LoadingDialog loadingDialog, ResponseListener responseListener) {
        loadingDialog.hide();
        String method = "videolist";
        serverCall(apiService.getvideolist(method,type,page_no),responseListener,loadingDialog);
    }

    public void get_category(LoadingDialog loadingDialog, ResponseListener responseListener) {
        // Dismisses rather than shows, so no loader appears; loadingDialog must not be null.
        loadingDialog.dismiss();
        String method = "categorylist";
        serverCall(apiService.categorylist(method),responseListener,loadingDialog);
    }
    public void getvideo_bysearch( String video_name,LoadingDialog loadingDialog, ResponseListener responseListener) {
        // Hides the dialog, as getvideo does, so search requests show no loader.
        loadingDialog.hide();
        String method = "search_video";
        serverCall(apiService.getvideolist_bysearch(method,video_name),responseListener,loadingDialog);
    }
    public void adduser(String user_name, String email_id, String mobile_no, String device_id,
                        LoadingDialog loadingDialog, ResponseListener responseListener) {
        String method = "adduser";
        // A null dialog is allowed here; serverCall then passes null to the listener, which must
        // not dismiss it.
        if (loadingDialog != null)
            loadingDialog.show();
        serverCall(apiService.adduser(method, user_name, email_id,mobile_no,device_id),responseListener,loadingDialog);
    }

    public void update_FCm(String user_id, String gcm_id,
                        LoadingDialog loadingDialog, ResponseListener responseListener) {
        String method = "addgcm";
        // Hides instead of showing, so this update runs without a loader.
        if (loadingDialog != null)
            loadingDialog.hide();
        serverCall(apiService.update(method, user_id, gcm_id),responseListener,loadingDialog);
    }

    public void Feed_back(String message, String email_id,LoadingDialog loadingDialog,ResponseListener responseListener)
    {
        String method="feedback";
        if (loadingDialog != null)
            loadingDialog.show();
        serverCall(apiService.Feed_back(method, message, email_id),responseListener,loadingDialog);

    }



    /* network call method*/
    private <T> void serverCall(Call<T> call, final ResponseListener responseListener, final LoadingDialog loadingDialog) {

        // enqueue runs the request off the main thread, and on Android Retrofit calls both
        // callbacks on the main thread, so listeners can touch views directly.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Exceptions thrown by the listener end at these catch blocks: they are printed,
                // and onResponseFailure is not called.
                try {
                    responseListener.onResponseSuccess(response, loadingDialog);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                responseListener.onResponseFailure(t, loadingDialog);
            }
        });
    }
}
