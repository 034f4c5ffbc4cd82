/*
 * Handles the province-list response for ChooseCityAboutMeActivity. The body is unwrapped to
 * DATA.ITEMS, parsed with Gson into Province objects, added to provinceList and shown via
 * provinceAdapter. On success it chains the city request for the first province through
 * loadCities. A failure only shows the returned message as a toast, and malformed JSON is only
 * logged.
 */
package telvevex.com.tutortrain.aboutme;

import android.widget.Toast;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.aboutme.entity.ChooseCityEntity;
import telvevex.com.tutortrain.core.ApiClient;

/**
 * Loads the province list, then requests the cities of the first province so both lists show
 * content.
 */
class ChooseProvinceCallback implements ApiClient.ResponseCallback {

    final ChooseCityAboutMeActivity activity;

    ChooseProvinceCallback(ChooseCityAboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Toast.makeText(activity.getApplication(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        try {
            // The keys are fixed as DATA and ITEMS. If either is missing, getJSONObject or
            // getJSONArray throws and nothing in the activity changes.
            JSONObject jsonObject = new JSONObject(result);
            JSONObject object = jsonObject.getJSONObject("DATA");
            JSONArray array = object.getJSONArray("ITEMS");
            // The TypeToken subclass keeps the generic ArrayList<Province> type that Gson needs.
            Type type = new ChooseProvinceTypeToken(this).getType();
            Gson gson = new Gson();
            ArrayList<ChooseCityEntity.Province> provinces = gson.fromJson(
                    array.toString(), type);
            // Provinces are appended without clearing, unlike the city list.
            activity.provinceList.addAll(provinces);
            activity.provinceAdapter.notifyDataSetChanged();
            // An empty ITEMS array loads no cities.
            if (!activity.provinceList.isEmpty()) {
                // Example: with [A, B] already in provinceList and [C] returned, the list becomes
                // [A, B, C] and the cities of A are requested.
                activity.loadCities(activity.provinceList.get(0).PROVINCE_ID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
