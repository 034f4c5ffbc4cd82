/*
 * Returns a tapped city to the screen that opened ChooseCityActivity as cityID and cityName extras
 * with RESULT_OK, then closes the picker.
 */
package telvevex.com.tutortrain.tutor;

import android.app.Activity;
import android.content.Intent;

import telvevex.com.tutortrain.tutor.adapter.ChooseCityRecyclerAdapter;
import telvevex.com.tutortrain.tutor.entity.TutorCityListEntity;

class ChooseCityItemListener implements ChooseCityRecyclerAdapter.OnCityClickListener {
    final ChooseCityCallback callback;

    ChooseCityItemListener(ChooseCityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCityClick(TutorCityListEntity.DATAEntity.ITEMSEntity entity) {
        // Because the launching intent is reused, the result also carries whatever extras the
        // caller put in it.
        Intent intent = callback.activity.getIntent();
        intent.putExtra("cityID", entity.CITY_ID);
        intent.putExtra("cityName", entity.CITY_NAME);
        callback.activity.setResult(Activity.RESULT_OK, intent);
        callback.activity.finish();
    }
}
