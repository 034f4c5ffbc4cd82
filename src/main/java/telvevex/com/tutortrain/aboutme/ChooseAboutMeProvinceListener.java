/*
 * Runs when a province row is picked: it logs the position and name, then passes the province ID
 * to the activity's loadCities. Picking a province never closes the screen; only picking a city
 * returns a result.
 */
package telvevex.com.tutortrain.aboutme;

import android.util.Log;

import telvevex.com.tutortrain.aboutme.adapter.ChooseAboutMeProvinceRecyclerAdapter;
import telvevex.com.tutortrain.aboutme.entity.ChooseCityEntity;

class ChooseAboutMeProvinceListener implements ChooseAboutMeProvinceRecyclerAdapter.OnProvinceSelectedListener {
    final ChooseCityAboutMeActivity activity;
    ChooseAboutMeProvinceListener(ChooseCityAboutMeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProvinceSelected(int position, ChooseCityEntity.Province province) {
        Log.i("--------", "position" + position
                + "     province" + province.PROVINCE_NAME);
        activity.loadCities(province.PROVINCE_ID);
    }
}
