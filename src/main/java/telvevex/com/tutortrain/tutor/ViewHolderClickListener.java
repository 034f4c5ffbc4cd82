/*
 * Forwards a click on a list row to the adapter's listener along with the row's item, and does
 * nothing while no listener is set.
 */
package telvevex.com.tutortrain.tutor;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {
    final MyItemRecyclerViewAdapter adapter;
    final MyItemRecyclerViewAdapter.ViewHolder holder;

    ViewHolderClickListener(MyItemRecyclerViewAdapter adapter, MyItemRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.listener) {
            // Notify the listener that an item has been selected.
            adapter.listener.onTutorClick(holder.item);
        }
    }
}
