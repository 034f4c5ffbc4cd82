/*
 * Links the top-level adapter's selection callback to the activity. Each selection requests the
 * second-level industries of the chosen entry by its INDUSTRY_ID, the same call the first load
 * makes for entry zero.
 */
package telvevex.com.tutortrain.aboutme;

import telvevex.com.tutortrain.aboutme.adapter.ChooseAboutMeOneLevelAdapter;
import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;

/**
 * Selecting a top-level industry loads its second-level industries; the position is not used.
 */
class ChooseFirstIndustryListener implements ChooseAboutMeOneLevelAdapter.OnOneLevelSelectedListener {
    final ChooseIndustryAboutMeActivity activity;
    ChooseFirstIndustryListener(ChooseIndustryAboutMeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onOneLevelSelected(int position, ChooseIndustryEntity.OneLevel level) {
        // Nothing checks for a repeated choice, so tapping the same entry again sends a new
        // request each time.
        activity.loadSecondLevelIndustries(level.INDUSTRY_ID);
    }
}
