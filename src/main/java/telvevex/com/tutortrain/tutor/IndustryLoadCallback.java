/*
 * Builds TutorIndustryActivity's tab strip and pager from the server's list of second-level
 * industries. The DATA.ITEMS array is pulled out with org.json and turned into TwoLevel objects by
 * Gson. A checked "All" entry goes first, and one ItemFragment per entry is added to the
 * activity's fragments, so tab i and page i share an index.
 */
package telvevex.com.tutortrain.tutor;

import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.main.adapter.MainPagerViewAdapter;

class IndustryLoadCallback implements ApiClient.ResponseCallback {

    final TutorIndustryActivity activity;

    IndustryLoadCallback(TutorIndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int responseCode, String msg) {
        // A failed request only shows the message; twoLevels, fragments and the pager are left as
        // they were.
        new ToastUtil().showToast(activity, Toast.LENGTH_SHORT, msg);
    }

    @Override
    public void onSuccess(String responseBody) {
        // 将JSON转换成二级子行业的Entity加入List中
        try {
            Gson gson;
            JSONObject response = new JSONObject(responseBody);
            JSONArray items = response.getJSONObject("DATA").getJSONArray("ITEMS");
            // 将填充到list
            gson = new Gson();
            ArrayList<ChooseIndustryEntity.TwoLevel> list = gson.fromJson(items.toString(),
                    (new TwoLevelListToken(this)).getType());

            // 第一个置为全部
            ChooseIndustryEntity.TwoLevel first = (new ChooseIndustryEntity()).new TwoLevel();
            first.NAME = "全部";
            // The empty INDUSTRY_ID marks the "All" entry. Its fragment is created with that empty
            // second-level id plus the first-level id.
            first.INDUSTRY_ID = "";
            first.oneLevelID = activity.industryId;
            first.isChecked = true;
            activity.twoLevels.add(first);

            activity.twoLevels.addAll(list);
            activity.adapter.notifyDataSetChanged();

            // 根据二级的数量对应底部的pageList
            // 以firstIndustryID和secondIndustryID为参数
            String secondIndustryId;
            ItemFragment fragment;
            // Example: three sub-industries from the server give four entries and four fragments,
            // and index 0 is "All".
            for (int i = 0; i < activity.twoLevels.size(); i++) {
                secondIndustryId = activity.twoLevels.get(i).INDUSTRY_ID;
                fragment = ItemFragment.newInstance(secondIndustryId, first.oneLevelID);
                activity.fragments.add(fragment);
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            MainPagerViewAdapter mainPagerViewAdapter = new MainPagerViewAdapter(fm, activity.fragments);
            activity.viewPager.setAdapter(mainPagerViewAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
