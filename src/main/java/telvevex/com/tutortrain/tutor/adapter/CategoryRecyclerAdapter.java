/*
 * Lays out category tiles in a RecyclerView from a list of maps, each map giving an Integer
 * drawable id under "icon" and a String under "name". onCreateViewHolder fixes every tile, its
 * root layout and the label's top padding to sizes derived from screenWidth, so all rows share one
 * size set when the holder is created. onBindViewHolder fills the icon and label and attaches a
 * CategoryClickListener built from this adapter and the row's map, while the
 * OnCategoryClickListener passed to the constructor is stored for that path.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import telvevex.com.tutortrain.R;

/**
 * Shows category tiles from maps, each tile a square sized from screenWidth.
 */
public class CategoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<Map<String, Object>> items;
    /**
     * Package-visible, so classes in this package, such as the CategoryClickListener that receives
     * this adapter, can reach it.
     */
    OnCategoryClickListener listener;
    private int screenWidth;

    public CategoryRecyclerAdapter(Context context, List<Map<String, Object>> items, int screenWidth,
                                   OnCategoryClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.screenWidth = screenWidth;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_category, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);

        int size;
        // Each tile is a square 7/25 of screenWidth; for example, 1000 px gives 280 px.
        size = (int) (screenWidth * 7.0 / 25.0);
        // Inflating with the parent and attachToRoot false has already given the view layout
        // params from that parent, so getLayoutParams is not null here.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = size;
        params.width = size;
        // The label's top padding is 4/35 of the tile, so a 280 px tile gives 32 px.
        holder.label.setPadding(0, (int) (size * 4.0 / 35.0), 0, 0);
        holder.itemView.setLayoutParams(params);

        // The inner root layout gets the same square, so its content fills the resized tile.
        params = holder.rootLayout.getLayoutParams();
        params.height = size;
        params.width = size;
        holder.rootLayout.setLayoutParams(params);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder cHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) cHolder;
        final Map<String, Object> map = items.get(position);

        holder.itemView.setOnClickListener(new CategoryClickListener(this, map));

        // A missing "icon" key unboxes null and throws NullPointerException, and a value that is
        // not an Integer throws ClassCastException.
        holder.icon.setImageResource((Integer) map.get("icon"));
        holder.label.setText((String) map.get("name"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView icon;
        public RelativeLayout rootLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.root_layout);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            label = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public interface OnCategoryClickListener {
        public void onCategoryClick(String industryId, String name);
    }

}
