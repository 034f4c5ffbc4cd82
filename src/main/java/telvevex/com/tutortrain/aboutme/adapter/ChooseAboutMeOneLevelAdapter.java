/*
 * Shows a single-selection list of first-level industries from ChooseIndustryEntity.OneLevel. The
 * row at selectedPosition gets a lighter background with gray2 text, and every other row gets
 * bgColor with gray3. selectedPosition starts at 0, so the first row is marked before any click.
 * Each bind hands a OneLevelClickListener the adapter, the holder (twice), the level and the
 * position.
 */
package telvevex.com.tutortrain.aboutme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;

public class ChooseAboutMeOneLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<ChooseIndustryEntity.OneLevel> levels;
    OnOneLevelSelectedListener listener;
    Context context;

    /**
     * Package-private, so code in this package can move the highlight. After a change the old and
     * new rows must be rebound for the colors to follow.
     */
    int selectedPosition = 0;

    public ChooseAboutMeOneLevelAdapter(Context context, ArrayList<ChooseIndustryEntity.OneLevel> levels,
                                         OnOneLevelSelectedListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.levels = levels;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleViewHolder simpleHolder = (SimpleViewHolder) holder;
        final ChooseIndustryEntity.OneLevel level = levels.get(position);

        //更改选中状态
        if (selectedPosition == position) {
            simpleHolder.nameText.setBackgroundColor(Color.parseColor("#F7F7F7"));
            simpleHolder.nameText.setTextColor(context.getResources().getColor(R.color.gray2));
        } else {
            simpleHolder.nameText.setBackgroundColor(context.getResources().getColor(R.color.bgColor));
            simpleHolder.nameText.setTextColor(context.getResources().getColor(R.color.gray3));
        }

        simpleHolder.nameText.setText(level.NAME);
        simpleHolder.itemView.setOnClickListener(new OneLevelClickListener(this, holder, level, simpleHolder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the province row layout rather than a layout of its own.
        View v = inflater.inflate(R.layout.item_aboutme_choose_province, parent, false);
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
     * Receives the index and the chosen first-level entry.
     */
    public interface OnOneLevelSelectedListener {
        void onOneLevelSelected(int position, ChooseIndustryEntity.OneLevel level);
    }
}
