package com.ralvovio.mehandidesigns;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import retrofit2.Response;

// The calls that no screen makes, made as the app's code would make them
public class NetworkControllerTest extends StandInTest {
    JSONObject answer;

    LoadingDialog dialog() {
        return new LoadingDialog(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    ResponseListener listener() {
        return new ResponseListener() {
            @Override
            public void onResponseSuccess(Response responseBody, Dialog dialog) throws JSONException {
                answer = new JSONObject(responseBody.body().toString());
            }

            @Override
            public void onResponseFailure(Throwable errorThrowable, Dialog dialog) {
                throw new AssertionError(errorThrowable);
            }
        };
    }

    @Test
    public void getvideoAnswersThePageOfTheType() throws Exception {
        NetworkController.getInstance().getvideo(2, "bridal", dialog(), listener());
        waitFor(() -> answer != null);
        JSONArray data = answer.getJSONArray("data");
        assertEquals(1, data.length());
        assertEquals("Dulhan Peacock Mehndi", data.getJSONObject(0).getString("video_name"));
    }

    @Test
    public void getCategoryAnswersTheCatalogueTypes() throws Exception {
        NetworkController.getInstance().get_category(dialog(), listener());
        waitFor(() -> answer != null);
        JSONArray data = answer.getJSONArray("data");
        assertEquals(2, data.length());
        assertEquals("bridal", data.getJSONObject(0).getString("type"));
        assertEquals("arabic", data.getJSONObject(1).getString("type"));
    }

    @Test
    public void updateFcmKeepsTheTokenOnTheUser() throws Exception {
        String id = new JSONObject(stub.answer(form("method", "adduser", "email_id", "fcm@example.com"))).getJSONObject("data").getString("id");
        NetworkController.getInstance().update_FCm(id, "token-1", dialog(), listener());
        waitFor(() -> answer != null);
        assertEquals("1", answer.getString("status"));
        assertEquals("token-1", stub.users.get(Integer.parseInt(id) - 1).get("gcm_id"));
    }
}
