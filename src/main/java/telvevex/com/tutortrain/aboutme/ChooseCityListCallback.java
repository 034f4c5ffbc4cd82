/*
 * Fills the city chooser from a server response by reading the DATA.ITEMS array and converting it
 * to City objects with Gson through ChooseCityListTypeToken. The activity's cityList is then
 * refilled and the adapter notified. A failure shows the server message as a toast.
 */
package telvevex.com.tutortrain.aboutme;

import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.aboutme.entity.ChooseCityEntity;
import telvevex.com.tutortrain.core.ApiClient;

class ChooseCityListCallback implements ApiClient.ResponseCallback {

    final ChooseCityAboutMeActivity activity;

    ChooseCityListCallback(ChooseCityAboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        Toast.makeText(activity.getApplication(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject object = jsonObject.getJSONObject("DATA");
            JSONArray array = object.getJSONArray("ITEMS");
            Gson gson = new Gson();
            // The type token carries the generic ArrayList<City> type, which a plain class literal
            // would lose to erasure.
            ArrayList<ChooseCityEntity.City> arrayList = gson.fromJson(array.toString(), new ChooseCityListTypeToken(this).getType());
            // The list's contents are replaced in place rather than the field reassigned, so
            // cities from a previously chosen province do not remain.
            activity.cityList.clear();
            activity.cityList.addAll(arrayList);
            activity.cityAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // A missing DATA or ITEMS key ends up here and leaves the current list on screen.
            e.printStackTrace();
        }
    }
}
