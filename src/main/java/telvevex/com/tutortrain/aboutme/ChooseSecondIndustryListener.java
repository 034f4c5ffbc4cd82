/*
 * Closes the industry picker once a second-level entry is chosen, sending its NAME and INDUSTRY_ID
 * back to the caller under choose_industry and choose_industryID.
 */
package telvevex.com.tutortrain.aboutme;

import android.app.Activity;
import android.content.Intent;

import telvevex.com.tutortrain.aboutme.adapter.ChooseAboutMeTwoLevelAdapter;
import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;

/**
 * Registered as the two-level adapter's selection listener; the position argument is ignored, and
 * only the entity's fields are returned.
 */
class ChooseSecondIndustryListener implements ChooseAboutMeTwoLevelAdapter.OnTwoLevelSelectedListener {
    final ChooseIndustryAboutMeActivity activity;

    ChooseSecondIndustryListener(ChooseIndustryAboutMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTwoLevelSelected(int position, ChooseIndustryEntity.TwoLevel level) {
        // The launching intent is reused as the result, so any extras it arrived with go back to
        // the caller alongside these two.
        Intent intent = activity.getIntent();
        intent.putExtra("choose_industry", level.NAME);
        intent.putExtra("choose_industryID", level.INDUSTRY_ID);

        // The caller receives RESULT_OK with the chosen industry's name and ID, and then this
        // screen closes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
