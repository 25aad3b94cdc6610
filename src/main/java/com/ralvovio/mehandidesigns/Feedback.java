/*
 * Sends a feedback message with a contact e-mail, prefilling the e-mail from the stored session.
 * The button handler checks both fields and connectivity, then hands the request to
 * NetworkController with a loading dialog. The listener closes the dialog. When the server's
 * status is "1" it shows the server message and closes the screen; otherwise it shows the message
 * and the screen stays open.
 */
package com.ralvovio.mehandidesigns;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class Feedback extends AppCompatActivity {
    Button feedback;
    /**
     * Both fields hold the last values read on click; sendfeedbackRequest reads email_id from here
     * but reads the message from the view again.
     */
    String email_id="";
    String msg="";
    EditText emailid,message;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        feedback=findViewById(R.id.feedback);
        emailid=findViewById(R.id.email_id);
        sessionManager=new SessionManager(this);
        // If the session map has no "email" key, get returns null and setText(null) leaves the
        // field empty.
        HashMap<String, String> userdata = sessionManager.getUserDeatil();
        emailid.setText(userdata.get("email"));
        message=findViewById(R.id.message);

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msg=message.getText().toString();
                email_id=emailid.getText().toString();
                // Checks run in order: an empty message is reported first, then an empty e-mail.
                // Text made only of spaces passes both checks.
                if (msg.equals("")) {
                    Toast.makeText(Feedback.this, "Please Enter Name", Toast.LENGTH_LONG).show();
                }else if (email_id.equals("")) {
                    Toast.makeText(Feedback.this, "Please Enter Mobile_no.", Toast.LENGTH_LONG).show();
                }else {
                    // The request starts only when CheckNetwork reports a connection; otherwise
                    // nothing is sent and the form keeps its text.
                    if (CheckNetwork.isInternetAvailable(Feedback.this)) {
                        sendfeedbackRequest();
                    } else {
                        Toast.makeText(Feedback.this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();

                break;
        }
        // Returns true for every item, not only Up, so no selection is passed on to the
        // superclass.
        return true;
    }

    private void sendfeedbackRequest() {
        // NetworkController.Feed_back shows this dialog, and the listener must dismiss it on both
        // outcomes.
        LoadingDialog loadingDialog=new LoadingDialog(this);
        NetworkController.getInstance().Feed_back(
                message.getText().toString(),
                email_id,
                loadingDialog, new ResponseListener() {
                    @Override
                    public void onResponseSuccess(Response responseBody, Dialog dialog) throws IOException, JSONException {
                        // Dismissed first, so the dialog closes even if the parsing below throws;
                        // serverCall catches and prints those exceptions.
                        dialog.dismiss();
                        // A non-2xx reply leaves the screen as it was, with no message, because
                        // only successful bodies are parsed.
                        if (responseBody.isSuccessful()) {
                            // body() is the Gson JsonObject; its toString gives JSON text, which
                            // org.json parses again so getString can be used. A missing "msg" or
                            // "status" key throws JSONException.
                            JSONObject jsonResponse = new JSONObject(responseBody.body().toString());
                            String msg = jsonResponse.getString("msg");
                            String status = jsonResponse.getString("status");
                            // Status is compared as the string "1", not as a number.
                            if (status.equals("1")) {
                                Toast.makeText(Feedback.this, msg, Toast.LENGTH_SHORT).show();
                                finish();


                            } else {
                                Toast.makeText(Feedback.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onResponseFailure(Throwable errorThrowable, Dialog dialog) {
                        Toast.makeText(Feedback.this, errorThrowable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
    }
}
