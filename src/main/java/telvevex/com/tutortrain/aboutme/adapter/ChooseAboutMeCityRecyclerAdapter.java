/*
 * Lists ChooseCityEntity.City items by CITY_NAME and binds a CityClickListener to each row, built
 * from the adapter, the row's position and its city. The OnCitySelectedListener given at
 * construction is kept on the adapter for that handling. The list is held by reference, so a
 * caller that changes it must notify the adapter.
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
import telvevex.com.tutortrain.aboutme.entity.ChooseCityEntity;

public class ChooseAboutMeCityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<ChooseCityEntity.City> cities;
    OnCitySelectedListener listener;

    public ChooseAboutMeCityRecyclerAdapter(Context context, ArrayList<ChooseCityEntity.City> cities,
                                            OnCitySelectedListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.cities = cities;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleViewHolder simpleHolder = (SimpleViewHolder) holder;
        // The position handed to the click handler is the one at bind time, so a row that moves
        // without being rebound keeps its old position.
        final ChooseCityEntity.City city = cities.get(position);

        simpleHolder.nameText.setText(city.CITY_NAME);
        simpleHolder.itemView.setOnClickListener(new CityClickListener(this, position, city));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent, because RecyclerView attaches them
        // itself.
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
     * Receives the index in the list and the chosen city.
     */
    public interface OnCitySelectedListener {
        void onCitySelected(int position, ChooseCityEntity.City city);
    }
}
