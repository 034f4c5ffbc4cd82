/*
 * Shows TutorEntity cards, each with a large avatar, a name and up to two labels, and passes the
 * clicked card's entity and avatar view to an ItemClickListener. Card height is fixed when a
 * holder is created. The text, the click handler, the avatar request and the end-of-list bottom
 * view are reset on every bind, because RecyclerView reuses holders for other positions.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.List;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

/**
 * Adapter for TutorEntity cards. The avatar height is scaled from the screen width passed to the
 * constructor.
 */
public class TutorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself; its size is the item count.
     */
    private List<TutorEntity> entities;
    private LayoutInflater inflater;
    private ApiClient imageManager;
    private Activity activity;
    ItemClickListener listener;
    private int screenWidth;

    public interface ItemClickListener {
        void onItemClick(TutorEntity entity, ImageView avatar);
    }

    /**
     * screenWidth is the width that the avatar height is scaled from.
     */
    public TutorRecyclerAdapter(Activity activity, List<TutorEntity> entities, int screenWidth,ItemClickListener listener) {
        inflater = LayoutInflater.from(activity);
        this.entities = entities;
        imageManager = ApiClient.getInstance(activity);
        this.screenWidth = screenWidth;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_main_normal, parent, false);
        TutorViewHolder holder = new TutorViewHolder(view);
        // The height is set once per holder rather than per bind: screenWidth × 268 / 365,
        // truncated to int, so a 1080 px width gives 792.
        ViewGroup.LayoutParams params = holder.avatar.getLayoutParams();
        //小组件高度按比例设定
        params.height = (int) (screenWidth * 268.0 / 365.0);
        holder.avatar.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TutorViewHolder tutorHolder = (TutorViewHolder) holder;
        final TutorEntity entity = entities.get(position);
        // Labels are separated by "_": "A_B" fills both views, "A" hides the second one, and "A_"
        // also splits to just ["A"].
        String[] attributes = entity.getTutorAttributes().split("_");
        if (attributes.length > 1) {
            tutorHolder.attributeOne.setText(attributes[0]);
            tutorHolder.attributeTwo.setVisibility(View.VISIBLE);
            tutorHolder.attributeTwo.setText(attributes[1]);
        } else {
            tutorHolder.attributeOne.setText(attributes[0]);
            // INVISIBLE keeps the second label's space, so the name and the first label stay in
            // place.
            tutorHolder.attributeTwo.setVisibility(View.INVISIBLE);
        }
        tutorHolder.name.setText(entity.getTutorName());
        // setBackground exists only from API 16; older devices keep the layout background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            tutorHolder.itemView.setBackground(null);
        // The listener is replaced on each bind so a recycled card reports the entity of its
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(entity, (( TutorViewHolder)holder).avatar);
            }
        });
        // The first callback can carry a null bitmap before the image is cached. Errors leave the
        // avatar unchanged. A recycled card drops the request of the tutor it showed before.
        if (tutorHolder.avatarRequest != null) tutorHolder.avatarRequest.cancelRequest();
        tutorHolder.avatarRequest = imageManager.getImageLoader().get(activity.getString(R.string.base_address) + entity.getTutorPicUrl(), new ImageLoader.ImageListener() {

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                tutorHolder.avatar.setImageBitmap(response.getBitmap());
            }
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        // Only the last position shows bottomView; for a 5-item list that is position 4. A holder
        // reused from the last position still has it visible, so binding it at any other position
        // sets it to GONE.
        if (position == entities.size() - 1)
            tutorHolder.bottomView.setVisibility(View.VISIBLE);
        else if (tutorHolder.bottomView.getVisibility() == View.VISIBLE)
            tutorHolder.bottomView.setVisibility(View.GONE);
    }

    /**
     * Card views are looked up once. avatarRequest holds the last image request so the next bind
     * can cancel it.
     */
    public static class TutorViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView attributeOne;
        public TextView attributeTwo;
        public View bottomView;
        public ImageLoader.ImageContainer avatarRequest;

        public TutorViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.imageView);
            name = (TextView) view.findViewById(R.id.tutor_name);
            attributeOne = (TextView) view.findViewById(R.id.attribute_one);
            attributeTwo = (TextView) view.findViewById(R.id.attribute_two);
            bottomView = view.findViewById(R.id.bottom_view);
        }
    }
}
