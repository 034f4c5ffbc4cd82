/*
 * Lists second-level industries from ChooseIndustryEntity.TwoLevel by NAME and binds a
 * TwoLevelClickListener to each row, built from the adapter, the position and the entry. Unlike
 * the first-level list it keeps no selection state and draws every row the same. The list is kept
 * by reference, so changes made by the caller appear after the adapter is notified.
 */
package telvevex.com.tutortrain.aboutme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;

public class ChooseAboutMeTwoLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<ChooseIndustryEntity.TwoLevel> levels;
    OnTwoLevelSelectedListener listener;

    public ChooseAboutMeTwoLevelAdapter(Context context, ArrayList<ChooseIndustryEntity.TwoLevel> levels,
                                         OnTwoLevelSelectedListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.levels = levels;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleViewHolder simpleHolder = (SimpleViewHolder) holder;
        final ChooseIndustryEntity.TwoLevel level = levels.get(position);

        simpleHolder.nameText.setText(level.NAME);
        // A new click handler replaces the one from the row's previous bind, so a recycled row
        // never reports its old entry.
        simpleHolder.itemView.setOnClickListener(new TwoLevelClickListener(this, position, level));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use the same layout as the city list, and the parent is passed only for layout
        // params.
        View v = inflater.inflate(R.layout.item_aboutme_choose_city, parent, false);
        return new SimpleViewHolder(v);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public View separator;
        public TextView nameText;

        public SimpleViewHolder(View v) {
            super(v);
            nameText = (TextView) v.findViewById(R.id.name);
            separator = v.findViewById(R.id.separation);
        }
    }

    /**
     * Receives the index in the list and the chosen second-level entry.
     */
    public interface OnTwoLevelSelectedListener {
        void onTwoLevelSelected(int position, ChooseIndustryEntity.TwoLevel level);
    }
}
