/*
 * Forwards a tap on a second-level industry row to the adapter's listener with the position and
 * level captured at bind time.
 */
package telvevex.com.tutortrain.aboutme.adapter;

import android.view.View;

import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;

class TwoLevelClickListener implements View.OnClickListener {
    final ChooseAboutMeTwoLevelAdapter adapter;
    final int position;
    final ChooseIndustryEntity.TwoLevel level;

    TwoLevelClickListener(ChooseAboutMeTwoLevelAdapter adapter, int position, ChooseIndustryEntity.TwoLevel level) {
        this.adapter=adapter;
        this.position=position;
        this.level=level;
    }

    @Override
    public void onClick(View view) {
        // Unlike the first-level listener, it changes no selection state in the adapter.
        adapter.listener.onTwoLevelSelected(position,level);
    }
}
