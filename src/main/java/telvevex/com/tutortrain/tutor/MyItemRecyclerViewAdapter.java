/*
 * Fills fragment_item rows from the static ItemCatalog list. Each bind stores the item on its
 * holder and gives the row a new ViewHolderClickListener built from this adapter and that holder.
 */
package telvevex.com.tutortrain.tutor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.tutor.items.ItemCatalog;

/**
 * Shows each ItemCatalog item's id and title.
 */
public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {

    /**
     * Refers to the shared static catalog list, not a copy, so getItemCount reads its current size
     * on each call.
     */
    private List<ItemCatalog.Item> items = ItemCatalog.items;
    /**
     * Package-visible and not assigned in this class.
     */
    ItemFragment.OnTutorClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stores the bound item on the holder, which is passed to the click listener.
        holder.item = items.get(position);
        holder.idText.setText(items.get(position).id);
        holder.contentText.setText(items.get(position).title);
        // Rows are recycled, so each bind replaces the listener left from the row's previous item.
        holder.root.setOnClickListener(new ViewHolderClickListener(this, holder));//每个条目的点击监听器
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView idText;
        public final TextView contentText;
        public ItemCatalog.Item item;

        public ViewHolder(View view) {
            super(view);
            root = view;
            idText = (TextView) view.findViewById(R.id.id);
            contentText = (TextView) view.findViewById(R.id.content);
        }

        @Override
        public String toString() {
            // Adds the row's shown content text in quotes to the default description, which helps
            // when logging holders.
            return super.toString() + " '" + contentText.getText() + "'";
        }
    }
}
