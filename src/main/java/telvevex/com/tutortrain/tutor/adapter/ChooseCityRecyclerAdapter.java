/*
 * Lists city entries in a RecyclerView, inflating every row from the layoutId the caller supplies
 * and showing each entry's CITY_NAME. Binding attaches a CityClickListener built from this adapter
 * and the bound city. The stored OnCityClickListener is package-visible to classes in this
 * package.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.tutor.entity.TutorCityListEntity;

public class ChooseCityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any layout passed here must hold a TextView with id name, because SimpleViewHolder looks it
     * up and every bind writes to it.
     */
    private int layoutId;
    private LayoutInflater inflater;
    private List<TutorCityListEntity.DATAEntity.ITEMSEntity> cities;
    OnCityClickListener listener;

    public ChooseCityRecyclerAdapter(Context context, List<TutorCityListEntity.DATAEntity.ITEMSEntity> cities,
                                     int layoutId, OnCityClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.cities = cities;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        SimpleViewHolder holder = new SimpleViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder cHolder, int position) {
        SimpleViewHolder holder = (SimpleViewHolder) cHolder;
        final TutorCityListEntity.DATAEntity.ITEMSEntity city = cities.get(position);

        holder.name.setText(city.CITY_NAME);
        // The click handler is replaced on every bind, so a recycled row reports the city it now
        // shows.
        holder.itemView.setOnClickListener(new CityClickListener(this, city));
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        public TextView name;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }

    /**
     * Callback that receives the chosen city entry.
     */
    public interface OnCityClickListener {
        public void onCityClick(TutorCityListEntity.DATAEntity.ITEMSEntity city);
    }

}
