/*
 * Searches videos by name and lists the results. onCreate runs one search with an empty name.
 * After that, each text change with non-empty text starts another search through
 * NetworkController.getvideo_bysearch. Each successful reply refills the shared arraylist, builds
 * a new SearchVideoAdapter over it and installs it. A status other than "1" empties the list and
 * shows "No video found". The swipe spinner starts before the first request and stops after each
 * handled reply or failure.
 */
package com.ralvovio.mehandidesigns;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SearchVideo extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared by every request and by the adapter; each successful reply clears it before
     * refilling, so results from different searches are never mixed.
     */
    ArrayList<VideoListPojo> arraylist = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txt_empty;
    RecyclerView recyclerview;
    private int current_page = 1;
    EditText edt_search;
    ImageView back;
    SearchVideoAdapter videoAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_video);
        init();
        // The spinner is turned on before the first request; the response handlers turn it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        // An empty name is sent as the first query; what that returns depends on the server.
        getvideolist("");

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box does not search again. Typing "he" sends "h" then "he";
                // deleting back to "h" sends "h"; deleting to empty sends nothing, so the results
                // for "h" stay.
                if (s.toString().length() > 0) {
                    if (CheckNetwork.isInternetAvailable(SearchVideo.this)) {
                        getvideolist(s.toString());
                    } else {
                        Toast.makeText(SearchVideo.this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void getvideolist(String video) {
        // getvideo_bysearch only hides this dialog, so it never appears; the failure path still
        // dismisses it.
        LoadingDialog loadingDialog=new LoadingDialog(this);
        NetworkController.getInstance().getvideo_bysearch(
                video,
                loadingDialog, new ResponseListener() {
                    @Override
                    public void onResponseSuccess(Response responseBody, Dialog dialog) throws IOException, JSONException {
                        // On a non-2xx reply the list and adapter are left as they were, but the
                        // spinner still stops below.
                        if (responseBody.isSuccessful()) {
                            arraylist.clear();
                            JSONObject jsonResponse = new JSONObject(responseBody.body().toString());
                            String msg = jsonResponse.getString("msg");
                            String status = jsonResponse.getString("status");
                            if (status.equals("1")) {
                                txt_empty.setVisibility(View.GONE);
                                arraylist.clear();
                                JSONArray videoArray = jsonResponse.getJSONArray("data");
                                for (int i = 0; i < videoArray.length(); i++) {
                                    JSONObject data = videoArray.getJSONObject(i);
                                    // Index i and the type "currnt" are fixed here; the adapter
                                    // maps "currnt" to its video row layout, so every search
                                    // result uses that layout.
                                    VideoListPojo list = new VideoListPojo(i,"currnt", data.getString("id"), data.getString("video_thumbnail"), data.getString("add_date"), data.getString("video_name"), data.getString("video_link"),data.getString("video_description"));
                                    arraylist.add(list);
                                }
                                // A new adapter is installed for each reply; notifyDataChanged
                                // also clears that adapter's loading flag.
                                videoAdapter = new SearchVideoAdapter(arraylist, SearchVideo.this);
                                recyclerview.setAdapter(videoAdapter);
                                videoAdapter.notifyDataChanged();

                            } else {
                                arraylist.clear();
                                // Detaching the adapter removes the rows at once, because the old
                                // adapter still points at the shared list that was just cleared.
                                recyclerview.setAdapter(null);
                                txt_empty.setVisibility(View.VISIBLE);
                                txt_empty.setText("No video found");

                            }

                        }

                        // Skipped if a JSONException is thrown above, since serverCall catches it
                        // outside this method and the spinner keeps running.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponseFailure(Throwable errorThrowable, Dialog dialog) {
                        Toast.makeText(SearchVideo.this, errorThrowable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        swipeRefreshLayout.setRefreshing(false);
                        dialog.dismiss();
                    }
                });
    }

    private void init() {

        txt_empty = findViewById(R.id.txt_empty);
        recyclerview = findViewById(R.id.my_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        swipeRefreshLayout=findViewById(R.id.swiperefreshlayout);
        edt_search = findViewById(R.id.edt_search);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh only stops the spinner; no new request is made.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
