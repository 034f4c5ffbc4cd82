/*
 * Moves the adapter's single selection to the clicked row and reports it; clicking the row that is
 * already selected does nothing.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.view.View;

class SimplerTextClickListener implements View.OnClickListener {
    final SimplerTextAdapter adapter;
    final SimplerTextAdapter.ViewHolder holder;

    SimplerTextClickListener(SimplerTextAdapter adapter, SimplerTextAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.getAdapterPosition() != adapter.selectedPosition) {
            // The old position is read before selectedPosition changes, so both rows get redrawn:
            // the old one unselected, the new one selected. The listener then receives the new
            // position.
            int position = adapter.selectedPosition;
            adapter.selectedPosition = holder.getAdapterPosition();
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.listener.onPositionClick(holder.getAdapterPosition());
        }
    }
}
