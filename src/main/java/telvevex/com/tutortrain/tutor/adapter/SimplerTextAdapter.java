/*
 * Shows second-level industry names as single-line text rows and highlights the row at
 * selectedPosition, which starts at 0 so the first row is highlighted before any selection.
 * setSelectedPosition moves the highlight and refreshes only the old row and the new row. bindItem
 * restyles each row from that field and gives it a SimplerTextClickListener built from this
 * adapter and the holder.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;
import telvevex.com.tutortrain.common.util.ScreenUtil;

public class SimplerTextAdapter extends RecyclerView.Adapter {

    private ArrayList<ChooseIndustryEntity.TwoLevel> items;
    OnPositionClickListener listener;
    //当前选中位置
    int selectedPosition = 0;

    public SimplerTextAdapter(ArrayList<ChooseIndustryEntity.TwoLevel> items, OnPositionClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return buildViewHolder(viewGroup, viewType);
    }

    public ViewHolder buildViewHolder(ViewGroup viewGroup, int viewType) {

        // The platform layout simple_list_item_1 has a TextView as its root, and ViewHolder casts
        // itemView to that TextView.
        View view = View.inflate(viewGroup.getContext(), android.R.layout.simple_list_item_1, null);
        // 12.5 dp of horizontal padding, converted to pixels for this context's display.
        int hp = ScreenUtil.dpToPx(viewGroup.getContext(), 12.5);
        view.setPadding(hp, 0, hp, 0);
        return new ViewHolder(view);
    }

    public void setSelectedPosition(int position) {
        // Refreshing both rows clears the old highlight; if the new position equals the old one,
        // the same row is simply refreshed twice.
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // 通知position位置item更新
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, final int position) {
        // 判断被选中position位置是否是viewholder的位置,是修改为选中色,不是修改为未选中色
        if (position == selectedPosition) {
            // Both branches set colour and size, so a recycled row never keeps the other state's
            // style; the sizes are in sp, the default unit of setTextSize.
            holder.label.setTextColor(Color.parseColor("#FFA347"));
            holder.label.setTextSize(14);
        } else {
            holder.label.setTextSize(13);
            holder.label.setTextColor(Color.parseColor("#666666"));
        }
        // The click handler is built from the holder rather than from a fixed position number.
        holder.itemView.setOnClickListener(new SimplerTextClickListener(this, holder));
        holder.label.setText(items.get(position).NAME);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView;
        }
    }

    public interface OnPositionClickListener {
        public void onPositionClick(int position);
    }
}
