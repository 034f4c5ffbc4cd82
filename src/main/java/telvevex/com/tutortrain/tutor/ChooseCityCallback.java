/*
 * Turns a city-list response into the city picker. onSuccess parses the body with Gson, puts a
 * nationwide entry first, and sets a new ChooseCityRecyclerAdapter on the activity's recyclerView.
 * That adapter's item clicks go to ChooseCityItemListener, which returns the chosen city. A failed
 * request only shows a toast and leaves the list as it was.
 */
package telvevex.com.tutortrain.tutor;

import com.google.gson.Gson;

import java.util.List;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.adapter.ChooseCityRecyclerAdapter;
import telvevex.com.tutortrain.tutor.entity.TutorCityListEntity;

class ChooseCityCallback implements ApiClient.ResponseCallback {
    final ChooseCityActivity activity;

    ChooseCityCallback(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        new ToastUtil().showToast(activity, 0, errMessage);
    }

    @Override
    public void onSuccess(String responseBody) {
        Gson gson = new Gson();
        TutorCityListEntity cities = gson.fromJson(responseBody, TutorCityListEntity.class);
        List<TutorCityListEntity.DATAEntity.ITEMSEntity> itemList = cities.DATA.ITEMS;

        //将全国添加到最前
        TutorCityListEntity.DATAEntity.ITEMSEntity item = new TutorCityListEntity.DATAEntity.ITEMSEntity();
        item.CITY_ID = "";
        item.CITY_NAME = "全国";
        item.PROVINCE_ID = "";
        // Inserting at index 0 shifts every server city down by one, so adapter position 0 is
        // always this entry.
        itemList.add(0, item);

        // The listener receives this callback and reaches the activity through it.
        ChooseCityRecyclerAdapter adapter = new ChooseCityRecyclerAdapter(
                activity.getApplicationContext(), itemList, R.layout.item_choose_city,
                new ChooseCityItemListener(this));
        activity.recyclerView.setAdapter(adapter);
    }
}
