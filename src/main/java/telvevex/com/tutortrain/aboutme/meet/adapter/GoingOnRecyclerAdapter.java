/*
 * Binds order items into rows of the order layout, one row per item. Each row shows the teacher's
 * real name and avatar, the type's title, cancel label and price, and a status text. Each bind
 * maps ORDER_STATUS to a number that picks the status text, which controls stay visible, and which
 * endpoint the cancel button calls. Cancel taps go to GoingOnCancelListener with the chosen URL
 * and row taps to GoingOnClickListener. Avatar images load through the ApiClient's ImageLoader
 * into GoingOnAvatarListener. The item list is shared with the caller.
 */
package telvevex.com.tutortrain.aboutme.meet.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.core.ApiClient;

public class GoingOnRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller and read by position; the listeners are given this adapter, so they
     * can reach it too.
     */
    List<GoingOnMeetingEntity.DATAEntity.ITEMSEntity> items;
    private LayoutInflater inflater;

    private int footerState = 0;
    private Handler handler = new Handler();

    OnGoingItemListener listener;

    /**
     * Single ApiClient from getInstance; supplies baseUrl and the ImageLoader for avatar loads.
     */
    final ApiClient apiClient;

    Context context;

    public GoingOnRecyclerAdapter(Context context, List<GoingOnMeetingEntity.DATAEntity.ITEMSEntity> items, OnGoingItemListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
        this.apiClient = ApiClient.getInstance(context);
    }

    @Override
    public int getItemCount() {
        // One row per list item; no extra row is counted.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 0, which onCreateViewHolder maps to the order item layout.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LayoutFootHolder) {
            LayoutFootHolder footHolder = (LayoutFootHolder) holder;
            if (items.size() != 0) {
                // footer state: 0 hidden, 1 loading, 2 nothing more to load
                switch (footerState) {
                    case 0:
                        footHolder.headContainer.setVisibility(View.GONE);
                        break;
                    case 1:
                        footHolder.headContainer.setVisibility(View.VISIBLE);
                        footHolder.progressBar.setVisibility(View.VISIBLE);
                        footHolder.footerText.setText("加载中....");
                        break;
                    case 2:
                        footHolder.headContainer.setVisibility(View.VISIBLE);
                        footHolder.progressBar.setVisibility(View.GONE);
                        footHolder.footerText.setText("已没有更多了....");
                        break;
                }
            }
        } else {
            SimpleViewHolder simpleHolder = (SimpleViewHolder) holder;
            // No null check guards this item: the item, its ORDER_TYPE and its ORDER_STATUS must
            // all be non-null, as a switch on a null String throws NullPointerException.
            GoingOnMeetingEntity.DATAEntity.ITEMSEntity item = items.get(position);
            simpleHolder.nameText.setText(item.TEACHER_REALNAME);
            // CR and DT share the title and per-time price and differ only in the cancel label; TR
            // prices per day.
            switch (item.ORDER_TYPE) {
                case "CR":
                    simpleHolder.cancelText.setText("取消课程");
                    // A course shows the invitation title and per-time price, as the order screens
                    // (TutorStudentMeetFourActivity) do.
                    simpleHolder.titleTypeText.setText("邀约导师");
                    // %s on a double keeps the decimal point: a price of 80 shows as 80.0元/次.
                    simpleHolder.priceText.setText(String.format("%s元/次", item.ACTUAL_UNIT_PRICE));
                    break;
                case "DT":
                    simpleHolder.cancelText.setText("取消邀约");
                    simpleHolder.titleTypeText.setText("邀约导师");
                    simpleHolder.priceText.setText(String.format("%s元/次", item.ACTUAL_UNIT_PRICE));
                    break;
                case "TR":
                    simpleHolder.cancelText.setText("取消内训");
                    simpleHolder.titleTypeText.setText("内训导师");
                    simpleHolder.priceText.setText(String.format("%s元/天", item.ACTUAL_UNIT_PRICE));
                    break;
                default:
                    break;
            }

            // Defaults to the cancel endpoint. Only status 3 replaces it with the refund endpoint,
            // before GoingOnCancelListener captures it below.
            int urlRes = R.string.url_student_meet_doing_cancel;
            final int status;
            switch (item.ORDER_STATUS) {

                case "A":
                    status = 0;
                    break;
                case "C":
                    status = 6;
                    break;
                case "AA":
                    status = 1;
                    break;
                case "I":
                    status = 2;
                    break;
                case "P":
                    status = 3;
                    break;
                case "S":
                    status = 4;
                    break;
                case "V":
                    status = 5;
                    break;
                default:
                    status = -1;
            }

            // A and AA share the payment-waiting text. Statuses 4 to 6 hide the cancel button, and
            // statuses 3 to 6 hide the meeting time; both are shown first, since the holder may be
            // recycled from such a row.
            simpleHolder.cancelText.setVisibility(View.VISIBLE);
            simpleHolder.meetTimeText.setVisibility(View.VISIBLE);
            switch (status) {
                case 0:
                case 1://等待付款
                    simpleHolder.orderTypeText.setText("等待付款");
                    break;
                case 2:
                    //等待导师确认
                    simpleHolder.orderTypeText.setText("等待导师确认");
                    break;
                case 3:
                    //等待见面
                    simpleHolder.orderTypeText.setText("等待会面");
                    simpleHolder.meetTimeText.setVisibility(View.INVISIBLE);
                    urlRes = R.string.url_meet_refund;
                    break;
                case 4:
                    //等待评价
                    simpleHolder.cancelText.setVisibility(View.INVISIBLE);
                    simpleHolder.orderTypeText.setText("等待评价");
                    simpleHolder.meetTimeText.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    //已结束
                    simpleHolder.cancelText.setVisibility(View.INVISIBLE);
                    simpleHolder.orderTypeText.setText("已结束");
                    simpleHolder.meetTimeText.setVisibility(View.INVISIBLE);
                    break;
                case 6:
                    //已关闭
                    simpleHolder.cancelText.setVisibility(View.INVISIBLE);
                    simpleHolder.orderTypeText.setText("已关闭");
                    simpleHolder.meetTimeText.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            // Created after the status switch, so status 3 hands the refund URL to the listener; a
            // new listener replaces the one a recycled holder held.
            simpleHolder.cancelText.setOnClickListener(new GoingOnCancelListener(this, item, urlRes, simpleHolder));
            // Avatar URL is baseUrl followed by the teacher thumbnail path. The load for the item this
            // holder showed before is cancelled, so its late image cannot land on this row.
            if (simpleHolder.avatarRequest != null) simpleHolder.avatarRequest.cancelRequest();
            // The returned container is stored so the next bind on this holder can cancel it.
            simpleHolder.avatarRequest = apiClient.getImageLoader().get(apiClient.baseUrl + item.TEACHER_AVATAR_THUMBNAIL, new GoingOnAvatarListener(this, simpleHolder));
            // A fresh row listener on each bind carries this item and replaces the one from the
            // holder's earlier item.
            simpleHolder.itemView.setOnClickListener(new GoingOnClickListener(this, simpleHolder, item));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 2) {
            View itemView = inflater.inflate(R.layout.layout_footer, parent, false);
            holder = new LayoutFootHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_student_meet_gong_on, parent, false);
            holder = new SimpleViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Supplied by the caller to receive row taps, with a position and the tapped item.
     */
    public interface OnGoingItemListener {
        void onItemClick(int position, GoingOnMeetingEntity.DATAEntity.ITEMSEntity item);
    }

    /**
     * Views of one order row, looked up by ID once at creation, plus the pending avatar load of
     * the item it last bound.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView priceText;
        public TextView orderTypeText;
        public TextView meetTimeText;
        public TextView nameText;
        public TextView cancelText;
        public TextView titleTypeText;
        /**
         * Null until the first bind; kept so the next bind can cancel the previous item's image
         * load.
         */
        ImageLoader.ImageContainer avatarRequest;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.tutor_avatar);
            priceText = (TextView) itemView.findViewById(R.id.tutor_price);
            nameText = (TextView) itemView.findViewById(R.id.tutor_name);
            cancelText = (TextView) itemView.findViewById(R.id.cancel);
            orderTypeText = (TextView) itemView.findViewById(R.id.order_type);
            meetTimeText = (TextView) itemView.findViewById(R.id.meet_time);
            titleTypeText = (TextView) itemView.findViewById(R.id.title_type);
        }
    }

    /**
     * Footer row views, shown or hidden in onBindViewHolder according to footerState.
     */
    public static class LayoutFootHolder extends RecyclerView.ViewHolder {
        public TextView footerText;
        public ProgressBar progressBar;
        public View headContainer;

        public LayoutFootHolder(View itemView) {
            super(itemView);
            headContainer = itemView.findViewById(R.id.head_container);
            progressBar = (ProgressBar) itemView.findViewById(R.id.footer_pb_view);
            footerText = (TextView) itemView.findViewById(R.id.footer_text_view);
        }
    }
}
