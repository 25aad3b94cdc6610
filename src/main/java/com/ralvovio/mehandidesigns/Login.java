/*
 * Registers the device with the server as soon as the screen opens, then stores the returned
 * profile in the session and moves to MainActivity. sendregisterRequest calls
 * NetworkController.adduser with a loading dialog. It passes a random UUID as both user name and
 * e-mail, a fixed mobile string and the platform's ANDROID_ID. The submit button only copies the
 * two form fields into strname and strmobile. On a status of "1", the five fields of the data
 * object go into SessionManager before the next activity starts.
 */
package com.ralvovio.mehandidesigns;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class Login extends AppCompatActivity {
    EditText user_name, mobile_no;
    Button btnsub;
    String strname = "";
    String strmobile = "";
    String device_id,email_id;
    /**
     * Generated once per activity instance, so a recreated Login, for example after rotation, runs
     * onCreate again and registers with a new value.
     */
    String uuid = UUID.randomUUID().toString();

    private static final int INITIAL_REQUEST = 1337;
    private static final String[] INITIAL_PERMS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.GET_ACCOUNTS
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        user_name=findViewById(R.id.user_name);
        mobile_no=findViewById(R.id.mobile_no);
        btnsub=findViewById(R.id.btnsub);
        // Read before the request below so that adduser can send it as device_id.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Only copies the typed text into fields; the registration call below does not read
        // strname or strmobile.
        btnsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strname = user_name.getText().toString();
                strmobile = mobile_no.getText().toString();
            }
        });

        // Registration runs right away with a generated id, independent of the form
        if (CheckNetwork.isInternetAvailable(this)) {
            sendregisterRequest();
        } else {
            Toast.makeText(this, "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendregisterRequest() {
        // NetworkController.adduser shows this dialog, and each listener path dismisses it.
        LoadingDialog loadingDialog=new LoadingDialog(this);

        NetworkController.getInstance().adduser(
                uuid,
                uuid,
                "5550100123",
               device_id,
                loadingDialog, new ResponseListener() {
                    @Override
                    public void onResponseSuccess(Response responseBody, Dialog dialog) throws IOException, JSONException {
                        // Dismissed before parsing, so the dialog closes even if a key lookup
                        // below throws.
                        dialog.dismiss();
                        if (responseBody.isSuccessful()) {
                            JSONObject jsonResponse = new JSONObject(responseBody.body().toString());
                            String msg = jsonResponse.getString("msg");
                            String status = jsonResponse.getString("status");
                            if (status.equals("1")) {
                                // Every key read here must exist in "data". A missing one throws
                                // JSONException, which serverCall catches, so no session is saved,
                                // no toast appears and the screen stays.
                                JSONObject data = jsonResponse.getJSONObject("data");
                                String id = data.getString("id");
                                String user_name = data.getString("user_name");
                                String email_id = data.getString("email_id");
                                String mobile_no = data.getString("mobile_no");
                                String address = data.getString("address");
                                SessionManager sessionManager=new SessionManager(Login.this);
                                // The session is saved before startActivity, so it already exists
                                // when MainActivity starts.
                                sessionManager.CreateRegisterSession(id,user_name,email_id,mobile_no, address);
                                Toast.makeText(Login.this, msg, Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent(Login.this,MainActivity.class);
                                startActivity(intent);
                                // finish removes Login from the back stack, so Back from
                                // MainActivity does not return here.
                                finish();


                            } else {
                                Toast.makeText(Login.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onResponseFailure(Throwable errorThrowable, Dialog dialog) {
                        // On a network failure the error text is shown and the user stays here; no
                        // retry is made in this class.
                        Toast.makeText(Login.this, errorThrowable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
    }
}
