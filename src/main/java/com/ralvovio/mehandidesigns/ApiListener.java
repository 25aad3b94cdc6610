/*
 * Declares the web service calls as Retrofit endpoints. Every call is a form-encoded POST to the
 * same service.php path, and the server picks the operation from the "method" field, not from the
 * URL. Each method returns an unexecuted Call whose body Gson converts to a JsonObject. Callers
 * must enqueue or execute that Call and read the fields by name. NetworkController is what
 * supplies the fixed method names.
 */
package com.ralvovio.mehandidesigns;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiListener {



    /**
     * Registers a user with five form fields; NetworkController sends "adduser" as the method.
     */
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> adduser(@Field("method") String method,
                             @Field("user_name") String user_name,
                             @Field("email_id") String email_id,
                             @Field("mobile_no") String mobile_no ,
                             @Field("device_id") String device_id);

    /**
     * Sends gcm_id paired with user_id; NetworkController sends this with the method "addgcm".
     */
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> update(@Field("method") String method,
                             @Field("user_id") String user_id,
                             @Field("gcm_id") String gcm_id);
    /**
     * page_no is an int here but a String in get_greating_card; both go out as form text, so page
     * 2 is sent as page_no=2 either way.
     */
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> getvideolist(@Field("method") String method,
                            @Field("type") String type,
                            @Field("page_no") int page_no );

    /**
     * No page field is sent, so a caller cannot ask for a later page of search results through
     * this call.
     */
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> getvideolist_bysearch(@Field("method") String method,
                                  @Field("video_name") String video_name );

    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> get_greating(@Field("method") String method);

    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> categorylist(@Field("method") String method);

    /**
     * category_id and page_no are Strings, so the caller formats numbers before calling, for
     * example "3" and "1".
     */
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> get_greating_card(@Field("method") String method,
                                       @Field("category_id") String category_id,
                                       @Field("page_no") String page_no);

    /**
     * All fifteen fields, counts and amounts included, are Strings, so nothing in this interface
     * checks that numeric values are numbers.
     */
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> add_successmantra(@Field("method") String method,
                                       @Field("email_id") String email_id,
                                       @Field("mobile_number") String mobile_number,
                                       @Field("name") String name,
                                       @Field("number_of_phone_calls") String number_of_phone_calls,
                                       @Field("number_of_plans") String number_of_plans,
                                       @Field("number_of_joinings") String number_of_joinings,
                                       @Field("amount_of_purchase") String amount_of_purchase,
                                       @Field("number_of_home_meetings") String number_of_home_meetings,
                                       @Field("listen_to_cd") String listen_to_cd,
                                       @Field("read_book") String read_book,
                                       @Field("watch_videos") String watch_videos,
                                       @Field("checkboxes") String checkboxes,
                                       @Field("checkboxes1") String checkboxes1,
                                       @Field("checkboxes2") String checkboxes2);


    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> Feed_back(@Field("method") String method,
                               @Field("message") String message,
                               @Field("email_id") String email_id);

    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> update_version(@Field("method") String method);
}
