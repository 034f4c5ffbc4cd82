/*
 * Receives the second-level industry response that ChooseIndustryAboutMeActivity requests after
 * the first load and on each top-level selection. The DATA.ITEMS array is parsed by Gson into
 * TwoLevel entries through ChooseSecondIndustryTypeToken. These replace the contents of
 * twoLevelList before its adapter is told to redraw. A failed request only shows its message as a
 * short toast.
 */
package telvevex.com.tutortrain.aboutme;

import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;
import telvevex.com.tutortrain.core.ApiClient;

/**
 * Fills the activity's second-level industry list from the server response and refreshes its
 * adapter.
 */
class ChooseSecondIndustryCallback implements ApiClient.ResponseCallback {
    final ChooseIndustryAboutMeActivity activity;

    ChooseSecondIndustryCallback(ChooseIndustryAboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        // The status code is not used; only the message text is shown.
        Toast.makeText(activity.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String responseString) {
        try {
            // The response must have the shape {"DATA":{"ITEMS":[...]}}. A missing key throws
            // JSONException, which is only logged, so the list stays as it was.
            JSONArray rootObject = new JSONObject(responseString).getJSONObject("DATA").getJSONArray("ITEMS");
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Each response replaces the whole list, so when two selections are made quickly,
            // whichever response is handled last decides the items shown.
            ArrayList<ChooseIndustryEntity.TwoLevel> twoLevels = gson.fromJson(rootObject.toString(),
                    new ChooseSecondIndustryTypeToken(this).getType());

            // The list is cleared before adding, so a repeated load replaces the shown items
            // instead of appending to them.
            activity.twoLevelList.clear();
            activity.twoLevelList.addAll(twoLevels);
            activity.twoLevelAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
