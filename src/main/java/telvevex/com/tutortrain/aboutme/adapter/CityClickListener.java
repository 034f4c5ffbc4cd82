/*
 * Forwards a tap on one city row to the adapter's listener, passing the row position and city
 * captured when this listener was built.
 */
package telvevex.com.tutortrain.aboutme.adapter;

import android.view.View;

import telvevex.com.tutortrain.aboutme.entity.ChooseCityEntity;

class CityClickListener implements View.OnClickListener {
    final ChooseAboutMeCityRecyclerAdapter adapter;
    final int position;
    final ChooseCityEntity.City city;

    CityClickListener(ChooseAboutMeCityRecyclerAdapter adapter, int position, ChooseCityEntity.City city) {
        this.adapter=adapter;
        this.position=position;
        this.city=city;
    }

    @Override
    public void onClick(View view) {
        // The position is the one fixed at construction, not the holder's current adapter
        // position, so it matches the row as it was bound.
        adapter.listener.onCitySelected(position,city);
    }
}
