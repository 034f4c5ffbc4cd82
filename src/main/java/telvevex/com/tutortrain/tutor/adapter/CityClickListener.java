/*
 * Forwards a row click to the ChooseCityRecyclerAdapter's listener with the city entity fixed at
 * construction. Each row's listener therefore reports its own item, not whichever row happens to
 * be bound later.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.view.View;

import telvevex.com.tutortrain.tutor.entity.TutorCityListEntity;

class CityClickListener implements View.OnClickListener {
    final ChooseCityRecyclerAdapter adapter;
    final TutorCityListEntity.DATAEntity.ITEMSEntity entity;

    CityClickListener(ChooseCityRecyclerAdapter adapter, TutorCityListEntity.DATAEntity.ITEMSEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCityClick(entity);
    }
}
