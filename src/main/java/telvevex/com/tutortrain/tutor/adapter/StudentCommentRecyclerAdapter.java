/*
 * Shows student comments in a RecyclerView, with an avatar, nickname, date and review text on each
 * row. Each bind takes the ApiClient for the stored context and starts the avatar load through its
 * ImageLoader, with a StudentCommentImageListener built from this adapter and the holder. The
 * ImageContainer that comes back is kept on the holder, so the next bind of that row can cancel
 * it.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.entity.StudentCommentEntity;

public class StudentCommentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    private List<StudentCommentEntity.DATAEntity.ITEMSEntity> comments;
    /**
     * Kept only to fetch the ApiClient on each bind.
     */
    private Context context;

    public StudentCommentRecyclerAdapter(Context context, List<StudentCommentEntity.DATAEntity.ITEMSEntity> comments) {
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_student_comment, parent, false);
        SimpleViewHolder holder = new SimpleViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder cHolder, int position) {
        SimpleViewHolder holder = (SimpleViewHolder) cHolder;
        StudentCommentEntity.DATAEntity.ITEMSEntity comment = comments.get(position);

        ApiClient client = ApiClient.getInstance(context);
        // Each bind starts a new avatar request on the shared ApiClient, built from the client's
        // baseUrl followed by the thumbnail path. A recycled row drops the request of the comment it
        // showed before.
        if (holder.avatarRequest != null) holder.avatarRequest.cancelRequest();
        holder.avatarRequest = client.getImageLoader().get(client.baseUrl + comment.AVATAR_THUMBNAIL,
                new StudentCommentImageListener(this, holder));

        holder.nickname.setText(comment.NICKNAME);
        // Keeps the first 11 characters of REVIEW_TIME; a value shorter than 11 characters throws
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        holder.date.setText(comment.REVIEW_TIME.substring(0, 11));
        holder.content.setText(comment.REVIEW);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nickname;
        public TextView date;
        public TextView content;
        /**
         * Pending or finished avatar load for this row; null until the row's first bind.
         */
        public ImageLoader.ImageContainer avatarRequest;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            nickname = (TextView) itemView.findViewById(R.id.name);
            date = (TextView) itemView.findViewById(R.id.date);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

}
