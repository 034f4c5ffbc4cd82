/*
 * Shows provinces from ChooseCityEntity.Province as a single-selection list. The row at
 * selectedPosition gets a lighter background with gray2 text, and every other row gets bgColor
 * with gray3. selectedPosition begins at 0, so the first province is marked before any click. Each
 * bind gives a ProvinceClickListener the adapter, the position, the province and the holder. The
 * OnProvinceSelectedListener and context from the constructor stay on the adapter.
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
import telvevex.com.tutortrain.aboutme.entity.ChooseCityEntity;

public class ChooseAboutMeProvinceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<ChooseCityEntity.Province> provinces;
    OnProvinceSelectedListener listener;
    Context context;

    /**
     * Package-private index of the marked row. A change only shows once the affected rows are
     * rebound, for example by notifyDataSetChanged.
     */
    int selectedPosition = 0;

    public ChooseAboutMeProvinceRecyclerAdapter(Context context, ArrayList<ChooseCityEntity.Province> provinces,
                                         OnProvinceSelectedListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.provinces = provinces;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleViewHolder simpleHolder = (SimpleViewHolder) holder;
        final ChooseCityEntity.Province province = provinces.get(position);

        //更改选中状态
        if (selectedPosition == position) {
            simpleHolder.nameText.setBackgroundColor(Color.parseColor("#F7F7F7"));
            simpleHolder.nameText.setTextColor(context.getResources().getColor(R.color.gray2));
        } else {
            simpleHolder.nameText.setBackgroundColor(context.getResources().getColor(R.color.bgColor));
            simpleHolder.nameText.setTextColor(context.getResources().getColor(R.color.gray3));
        }

        simpleHolder.nameText.setText(province.PROVINCE_NAME);
        // The position is fixed at bind time, so it goes stale if rows move without a rebind.
        simpleHolder.itemView.setOnClickListener(new ProvinceClickListener(this, position, province, simpleHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
     * Receives the index and the chosen province.
     */
    public interface OnProvinceSelectedListener {
        void onProvinceSelected(int position, ChooseCityEntity.Province province);
    }
}
