/*
 * Handles the response to the top-level industry request of ChooseIndustryAboutMeActivity. The
 * body is unwrapped to DATA.ITEMS and parsed by Gson into OneLevel entries. These are added to the
 * activity's oneLevelList and shown through its adapter. It then chains a second request through
 * loadSecondLevelIndustries for the first entry. A failure shows only the returned message as a
 * short toast.
 */
package telvevex.com.tutortrain.aboutme;

import android.widget.Toast;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;
import telvevex.com.tutortrain.core.ApiClient;

/**
 * Loads top-level industries, then second-level ones for the first entry so both lists are filled.
 */
class ChooseFirstIndustryCallback implements ApiClient.ResponseCallback {

    final ChooseIndustryAboutMeActivity activity;

    ChooseFirstIndustryCallback(ChooseIndustryAboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // The error code is dropped; only the message text reaches the user.
        Toast.makeText(activity.getApplication(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        try {
            // A body without DATA or ITEMS throws and is only logged.
            JSONObject jsonObject = new JSONObject(result);
            JSONObject object = jsonObject.getJSONObject("DATA");
            JSONArray array = object.getJSONArray("ITEMS");
            Type type = new ChooseFirstIndustryTypeToken(this).getType();
            Gson gson = new Gson();
            ArrayList<ChooseIndustryEntity.OneLevel> oneLevels = gson.fromJson(
                    array.toString(), type);
            // Appended without clearing the existing list.
            activity.oneLevelList.addAll(oneLevels);
            activity.oneLevelAdapter.notifyDataSetChanged();
            // An empty ITEMS array requests no second level.
            if (!activity.oneLevelList.isEmpty()) {
                // Example: if the list already held [A, B] from an earlier load and [C] arrives,
                // get(0) is still A, so A's second level is requested, not C's.
                activity.loadSecondLevelIndustries(activity.oneLevelList.get(0).INDUSTRY_ID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
