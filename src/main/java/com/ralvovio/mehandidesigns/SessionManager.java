package com.ralvovio.mehandidesigns;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {
    private static final String PREF_NAME = "MehandiSession";
    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void CreateRegisterSession(String id, String user_name, String email_id, String mobile_no, String address) {
        pref.edit()
                .putString("id", id)
                .putString("user_name", user_name)
                .putString("email", email_id)
                .putString("mobile_no", mobile_no)
                .putString("address", address)
                .apply();
    }

    public HashMap<String, String> getUserDeatil() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : new String[]{"id", "user_name", "email", "mobile_no", "address"}) {
            user.put(key, pref.getString(key, null));
        }
        return user;
    }
}
