/*
 * Handles a tap on a first-level industry row: it reports the row's current position and level to
 * the adapter's listener, then moves the adapter's selection. It resets the given selected
 * holder's name text to the unselected look, asks RecyclerView to rebind the old selected row,
 * stores the new position in adapter.selectedPosition and rebinds that row. The listener call uses
 * the holder's live position, while the selection uses the position captured at construction.
 */
package telvevex.com.tutortrain.aboutme.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;

class OneLevelClickListener implements View.OnClickListener {
    final ChooseAboutMeOneLevelAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final ChooseIndustryEntity.OneLevel level;
    final ChooseAboutMeOneLevelAdapter.SimpleViewHolder selectedHolder;
    final int position;

    OneLevelClickListener(ChooseAboutMeOneLevelAdapter adapter, RecyclerView.ViewHolder holder, ChooseIndustryEntity.OneLevel level, ChooseAboutMeOneLevelAdapter.SimpleViewHolder selectedHolder, int position) {
        this.adapter=adapter;
        this.holder=holder;
        this.level=level;
        this.selectedHolder=selectedHolder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onOneLevelSelected(holder.getAdapterPosition(),level);
        // Clears the old highlight right away on a holder the caller passed in as the currently
        // selected one.
        selectedHolder.nameText.setBackgroundColor(Color.parseColor("#F7F7F7"));
        selectedHolder.nameText.setTextColor(adapter.context.getResources().getColor(R.color.gray2));
        // Rebinding must come before selectedPosition changes, so that the row being rebound is
        // the previous selection and not the new one.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
    }
}
