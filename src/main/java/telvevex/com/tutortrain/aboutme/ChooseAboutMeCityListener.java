/*
 * Runs when a city row is picked and puts the city name and ID into the activity's launching
 * intent under "choose_city" and "choose_cityID". It then returns that intent with RESULT_OK and
 * finishes, so the caller reads the choice in onActivityResult.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Activity;
import android.content.Intent;

import telvevex.com.tutortrain.aboutme.adapter.ChooseAboutMeCityRecyclerAdapter;
import telvevex.com.tutortrain.aboutme.entity.ChooseCityEntity;

class ChooseAboutMeCityListener implements ChooseAboutMeCityRecyclerAdapter.OnCitySelectedListener {
    final ChooseCityAboutMeActivity activity;
    ChooseAboutMeCityListener(ChooseCityAboutMeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCitySelected(int position, ChooseCityEntity.City city) {
        Intent intent = activity.getIntent();
        intent.putExtra("choose_city", city.CITY_NAME);
        intent.putExtra("choose_cityID", city.CITY_ID);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
