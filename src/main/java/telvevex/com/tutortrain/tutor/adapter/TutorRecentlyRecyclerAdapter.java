/*
 * Binds recently seen tutors to rows showing an avatar, the name, up to two labels, and a met
 * count with the industry. A row click is reported to an ItemClickListener with that row's entity
 * and avatar view. The adapter keeps the caller's list rather than a copy, so the caller changes
 * that list and then notifies the adapter. Avatars load through the shared ApiClient's Volley
 * ImageLoader, with one tracked request per holder that the next bind cancels.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.List;
import java.util.Locale;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

public class TutorRecentlyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself; its size is the item count, so an empty list shows no rows.
     */
    private List<TutorRecentlyEntity.DATAEntity.ITEMSEntity> entities;
    private LayoutInflater inflater;
    private ApiClient imageManager;
    private Activity activity;
    private Handler handler;
    ItemClickListener itemClickListener;
    private int footerState;

    /**
     * Receives the clicked row's entity together with the ImageView that shows its avatar.
     */
    public interface ItemClickListener {
        void onItemClick(TutorRecentlyEntity.DATAEntity.ITEMSEntity entity, ImageView avatar);
    }

    public TutorRecentlyRecyclerAdapter(Activity activity, List<TutorRecentlyEntity.DATAEntity.ITEMSEntity> entities, ItemClickListener listener) {
        footerState = 0;
        handler = new Handler();
        inflater = LayoutInflater.from(activity);
        this.entities = entities;
        // Supplies the ImageLoader used for every avatar request in onBindViewHolder.
        imageManager = ApiClient.getInstance(activity);
        this.activity = activity;
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * View type 2 gets the footer layout and any other type gets a tutor row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_footer, parent, false);
            holder = new LayoutFootHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_main_tutor_recently, parent, false);
            holder = new TutorViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LayoutFootHolder) {
            LayoutFootHolder footHolder = (LayoutFootHolder) holder;
            if (entities.size() == 0) {
                footHolder.container.setVisibility(View.VISIBLE);
                footHolder.progressBar.setVisibility(View.GONE);
                footHolder.text.setText("暂没有相关搜索结果");
            } else {
                switch (footerState) {
                    case 0:
                        footHolder.container.setVisibility(View.GONE);
                        break;
                    case 1:
                        footHolder.container.setVisibility(View.VISIBLE);
                        footHolder.progressBar.setVisibility(View.VISIBLE);
                        footHolder.text.setText("加载中....");
                        break;
                    case 2:
                        footHolder.container.setVisibility(View.VISIBLE);
                        footHolder.progressBar.setVisibility(View.GONE);
                        footHolder.text.setText("已没有更多了....");
                        break;
                }
            }
            return;
        }
        final TutorViewHolder tutorHolder = (TutorViewHolder) holder;
        final TutorRecentlyEntity.DATAEntity.ITEMSEntity entity = entities.get(position);
        // LABELS holds labels separated by "_": "A_B" fills both label views, "A_B_C" shows only A
        // and B, and "A_" splits to just ["A"] because trailing empty parts are dropped.
        String[] attributes = entity.LABELS.split("_");
        if (attributes.length > 1) {
            tutorHolder.attributeOne.setText(attributes[0]);
            tutorHolder.attributeTwo.setVisibility(View.VISIBLE);
            tutorHolder.attributeTwo.setText(attributes[1]);
        } else {
            // With one label the second view becomes INVISIBLE rather than GONE, so it keeps its
            // space and the row layout does not shift.
            tutorHolder.attributeOne.setText(attributes[0]);
            tutorHolder.attributeTwo.setVisibility(View.INVISIBLE);
        }
        tutorHolder.name.setText(entity.REALNAME);
        // Formats the met count and the industry name, so MET_NUM 12 gives "12人见过 • " followed by
        // the name.
        tutorHolder.info.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d人见过 • %s", entity.MET_NUM, entity.INDUSTRY_NAME));
        // setBackground exists only from API 16, so on older devices the row keeps its layout
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            tutorHolder.itemView.setBackground(null);
        // A new listener is set on each bind so that a recycled row reports the entity of its
        // current position, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(entity, ((TutorViewHolder)holder).avatar);
            }
        });
        // The URL is the base_address string resource plus the relative thumbnail path. A
        // recycled row drops the avatar request of the tutor it showed before.
        if (tutorHolder.avatarRequest != null) tutorHolder.avatarRequest.cancelRequest();
        tutorHolder.avatarRequest = imageManager.getImageLoader().get(activity.getString(R.string.base_address) + entity.AVATAR_THUMBNAIL, new ImageLoader.ImageListener() {

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                tutorHolder.avatar.setImageBitmap(response.getBitmap());
            }

            // A failed load leaves the avatar view as it already is.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, so onCreateViewHolder builds TutorViewHolder rows.
        return 0;
    }

    /**
     * Row views are looked up once at creation. avatarRequest holds the image request for the
     * tutor last bound, so the next bind can cancel it.
     */
    public static class TutorViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView info;
        public TextView attributeOne;
        public TextView attributeTwo;
        public ImageLoader.ImageContainer avatarRequest;

        public TutorViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(R.id.name);
            attributeOne = (TextView) view.findViewById(R.id.attribute_one);
            attributeTwo = (TextView) view.findViewById(R.id.attribute_two);
            info = (TextView) view.findViewById(R.id.info);
        }
    }

    public static class LayoutFootHolder extends RecyclerView.ViewHolder {
        public View container;
        public ProgressBar progressBar;
        public TextView text;

        public LayoutFootHolder(View view) {
            super(view);
            container = view.findViewById(R.id.head_container);
            progressBar = (ProgressBar) view.findViewById(R.id.footer_pb_view);
            text = (TextView) view.findViewById(R.id.footer_text_view);
        }
    }
}
