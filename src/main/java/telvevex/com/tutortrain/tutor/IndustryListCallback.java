/*
 * Fills TutorFragment's industry filter from a response. The DATA.ITEMS array is cut out with
 * org.json, read into a typed list by Gson, and placed behind an "all" entry that starts checked.
 * The fragment's industries list is refilled in place, and industryAdapter is told to redraw.
 */
package telvevex.com.tutortrain.tutor;

import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;
import telvevex.com.tutortrain.core.ApiClient;

class IndustryListCallback implements ApiClient.ResponseCallback {
    final TutorFragment fragment;

    IndustryListCallback(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        Toast.makeText(fragment.getActivity(), errMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String responseBody) {
        try {
            JSONObject object = new JSONObject(responseBody);
            JSONObject dataObject = object.getJSONObject("DATA");
            JSONArray jsonArray = dataObject.getJSONArray("ITEMS");
            Gson gson = new Gson();
            // The TypeToken subclass carries the ArrayList<TwoLevel> element type, which a plain
            // class literal cannot.
            ArrayList<ChooseIndustryEntity.TwoLevel> industryLists = gson.fromJson(jsonArray.toString(),
                    new IndustryListTypeToken(this).getType());
            //增加全部选项
            ChooseIndustryEntity entity = new ChooseIndustryEntity();
            // TwoLevel is an inner class, so a throwaway ChooseIndustryEntity is needed as its
            // outer instance.
            ChooseIndustryEntity.TwoLevel twoLevel = entity.new TwoLevel();
            twoLevel.NAME = "所有";
            twoLevel.INDUSTRY_ID = "";
            twoLevel.isChecked = true;
            // Clearing happens only after all parsing, so a malformed body reaches the catch with
            // the old list still in place.
            fragment.industries.clear();
            fragment.industries.add(twoLevel);
            fragment.industries.addAll(industryLists);

            fragment.industryAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
