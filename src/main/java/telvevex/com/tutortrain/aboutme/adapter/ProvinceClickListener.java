/*
 * Handles a tap on a province row: it tells the adapter's listener which province was chosen, then
 * moves the adapter's selection to this row. It resets the given holder's name text to the
 * unselected background and text color, rebinds the previously selected row, stores the new
 * position in adapter.selectedPosition and rebinds the tapped row.
 */
package telvevex.com.tutortrain.aboutme.adapter;

import android.graphics.Color;
import android.view.View;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.ChooseCityEntity;

class ProvinceClickListener implements View.OnClickListener {
    final ChooseAboutMeProvinceRecyclerAdapter adapter;
    final int position;
    final ChooseCityEntity.Province province;
    final ChooseAboutMeProvinceRecyclerAdapter.SimpleViewHolder holder;

    ProvinceClickListener(ChooseAboutMeProvinceRecyclerAdapter adapter, int position, ChooseCityEntity.Province province, ChooseAboutMeProvinceRecyclerAdapter.SimpleViewHolder holder) {
        this.adapter=adapter;
        this.position=position;
        this.province=province;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onProvinceSelected(position,province);
        holder.nameText.setBackgroundColor(Color.parseColor("#F7F7F7"));
        holder.nameText.setTextColor(adapter.context.getResources().getColor(R.color.gray2));
        // The old position is rebound before selectedPosition is overwritten; swapping these two
        // lines would rebind the new row twice and leave the old one unchanged.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
    }
}
