/*
 * Binds a list of investment projects to RecyclerView rows and sends invest and support requests
 * for them. Each bind fills a row's texts, starts the row's avatar load, rebuilds the recommender
 * icon strip, then attaches fresh click listeners that capture the bound item and holder. Those
 * listeners call invest or support, which post JSON through ApiClient and hand the result to
 * response listeners. The response listeners update the row text and notify the UpdateListener,
 * and for support they write IS_SP back into the shared items list. The user info that gates both
 * requests is a cached copy, renewed only by refreshUserInfo.
 */
package telvevex.com.tutortrain.invest.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.customView.RoundImageViewShader;
import telvevex.com.tutortrain.invest.entity.InvestProjectEntity;
import telvevex.com.tutortrain.login.LoginActivity;
import telvevex.com.tutortrain.main.entity.UserInfoEntity;

public class InvestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states, read from footerState when the footer row is bound; their values overlap the
     * view-type constants below, but each set is only compared within itself.
     */
    private static final int FOOTER_GONE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;
    /**
     * View types returned by getItemViewType and read by onCreateViewHolder.
     */
    private static final int INVESTFINANCING_VIEW = 0;
    private static final int FOOTER_VIEW = 2;

    Activity activity;
    /**
     * Held by reference and shared with SupportResponseListener, which sets IS_SP on an entry
     * after a successful support.
     */
    List<InvestProjectEntity.DATAEntity.ITEMSEntity> items;
    UpdateListener listener;
    private final ApiClient networkManager;
    private LayoutInflater inflater;
    /**
     * Snapshot from MyApplication taken in the constructor; invest and support read USER_ID from
     * it, so a login elsewhere is seen only after refreshUserInfo.
     */
    private UserInfoEntity userInfo;
    private int footerState = FOOTER_GONE;
    private Handler uiHandler = new Handler();
    private int iconSize;
    private int recommendMargin;

    public InvestAdapter(Activity activity, List<InvestProjectEntity.DATAEntity.ITEMSEntity> items, UpdateListener listener) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity.getApplicationContext());
        this.items = items;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // 28dp and 6dp converted to pixels for the recommender icons; at a density of 2.0 they
        // become 56 px and 12 px, and the int cast drops any fraction.
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, metrics);
        recommendMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, metrics);
        userInfo = ((MyApplication) this.activity.getApplication()).getUserInfo();
        networkManager = ApiClient.getInstance(this.activity.getApplication());
        this.listener = listener;
    }

    /**
     * Sends an invest request for projectId, or opens the login screen when USER_ID is empty.
     * investCount is the count shown now; the response listener displays investCount + 1.
     */
    final void invest(String projectId, TextView investText, int investCount) {
        // An empty USER_ID is treated as logged out, so the login screen opens and no request is
        // sent.
        if (userInfo.USER_ID.isEmpty()) {
            Intent intent = new Intent(activity.getApplication(), LoginActivity.class);
            activity.startActivity(intent);
        } else {
            JSONObject obj = new JSONObject();
            try {
                obj.put("THEME_ID", projectId);
                obj.put("USER_ID", userInfo.USER_ID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The listener keeps this TextView and the click-time count, so a success writes the
            // new count straight into the view.
            InvestResponseListener investListener = new InvestResponseListener(this, investText, investCount);

            networkManager.requestJson(activity.getString(R.string.url_roadshow_project_invest), obj, investListener, "investAdapter");
        }
    }

    /**
     * Works like invest, but an item already marked supported (isSupport 1) gets a toast and no
     * request. position lets the response mark that item.
     */
    final void support(String projectId, TextView supportText, ImageView supportIcon, int supportCount, int isSupport, int position) {
        if (userInfo.USER_ID.isEmpty()) {
            Intent intent = new Intent(activity.getApplication(), LoginActivity.class);
            activity.startActivity(intent);
        } else if (isSupport == 1) {
            Toast.makeText(activity.getApplicationContext(), "您已经支持过此项目", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject obj = new JSONObject();
            try {
                obj.put("THEME_ID", projectId);
                obj.put("USER_ID", userInfo.USER_ID);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // position is the adapter position at click time; the success callback uses it to set
            // IS_SP on the matching entry in items.
            SupportResponseListener supportListener = new SupportResponseListener(this, supportIcon, supportText, supportCount, position);

            networkManager.requestJson(activity.getString(R.string.url_roadshow_project_support), obj, supportListener, "investAdapter");
        }
    }

    public void refreshUserInfo() {
        // Call after the user logs in or out so invest and support see the current USER_ID.
        userInfo = ((MyApplication) activity.getApplication()).getUserInfo();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last item maps to the footer type; every other position is a
        // project row.
        if (position == items.size()) {
            return FOOTER_VIEW;
        }
        return INVESTFINANCING_VIEW;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LayoutFootHolder) {
            LayoutFootHolder footHolder = (LayoutFootHolder) holder;
            // With no items the footer keeps its inflated state, whatever footerState holds.
            if (items.size() == 0) {
                return;
            }
            // LOADING shows the spinner and loading text, NO_MORE hides the spinner and shows the
            // end text, GONE hides the whole container.
            switch (footerState) {
                case FOOTER_LOADING:
                    footHolder.footerContainer.setVisibility(View.VISIBLE);
                    footHolder.footerProgress.setVisibility(View.VISIBLE);
                    footHolder.footerText.setText("加载中....");
                    break;
                case FOOTER_GONE:
                    footHolder.footerContainer.setVisibility(View.GONE);
                    break;
                case FOOTER_NO_MORE:
                    footHolder.footerContainer.setVisibility(View.VISIBLE);
                    footHolder.footerProgress.setVisibility(View.GONE);
                    footHolder.footerText.setText("已没有更多了....");
                    break;
            }
        } else {
            InvestViewHolder vh = (InvestViewHolder) holder;
            final InvestProjectEntity.DATAEntity.ITEMSEntity listItem = items.get(position);
            vh.projectName.setText(listItem.PJT_NME);
            vh.publisherName.setText(String.format("创始人:%s", listItem.NICKNAME));
            vh.aboutText.setText(listItem.PJT_INTR);
            // PUB_TME is a string of seconds; it is parsed, scaled to milliseconds and formatted
            // in the device time zone, e.g. "90" becomes 90000.0 ms. A non-numeric value throws
            // NumberFormatException.
            vh.dateText.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE).format(Double.valueOf(Double.valueOf(listItem.PUB_TME) * 1000.0)));
            vh.investText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "投资(%d)", listItem.INVT_NUM));
            vh.supportText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "支持(%d)", listItem.SP_NUM));

            // A null thumbnail sets the default at once. Otherwise the listener sets a
            // placeholder, then the bitmap when it arrives. A recycled holder first drops the
            // previous item's pending avatar so it cannot land on this row.
            if (vh.avatarRequest != null)
                vh.avatarRequest.cancelRequest();
            if (listItem.AVA_THUMB != null) {
                // The thumbnail field is a path appended to the client's baseUrl; the returned
                // container stays on the holder so the next bind can cancel it.
                vh.avatarRequest = networkManager.getImageLoader().get(networkManager.baseUrl + listItem.AVA_THUMB, new AvatarLoadListener(this, vh));
            } else {
                vh.portrait.setImageResource(R.mipmap.avatar_default);
            }

            // Tapping anywhere on the row opens the project detail screen for this item.
            holder.itemView.setOnClickListener(new ProjectClickListener(this, listItem));

            // A null or empty RECOMMENDS list hides the strip, so a recycled row's old icons are
            // not left showing.
            if (listItem.RECOMMENDS == null || listItem.RECOMMENDS.size() == 0) {
                vh.tutorList.setVisibility(View.GONE);
            } else {
                vh.tutorList.setVisibility(View.VISIBLE);
                // Cleared first because a recycled holder still has the previous item's icons; the
                // label image goes first, then one round icon per recommender.
                vh.tutorList.removeAllViews();
                ImageView recommendImage = new ImageView(activity.getBaseContext());
                recommendImage.setImageResource(R.mipmap.teacher_recomend);
                vh.tutorList.addView(recommendImage);
                for (int index = 0; index < listItem.RECOMMENDS.size(); ++index) {
                    final InvestProjectEntity.DATAEntity.ITEMSEntity.RECOMMENDSEntity recomendEntity = listItem.RECOMMENDS.get(index);
                    final ImageView imageView = new RoundImageViewShader(activity.getBaseContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
                    imageView.setImageResource(R.mipmap.avatar_default);
                    // The cast on the next line relies on addView: LinearLayout swaps plain
                    // ViewGroup.LayoutParams for LinearLayout.LayoutParams when the child is
                    // added, so the margin must be set after this call.
                    vh.tutorList.addView(imageView);
                    ((LinearLayout.LayoutParams) imageView.getLayoutParams()).setMargins(recommendMargin, 0, 0, 0);

                    // Each icon shows the default avatar until its own listener replaces it; icons
                    // with no thumbnail keep the default.
                    if (recomendEntity.AVA_THUMB != null) {
                        networkManager.getImageLoader().get(networkManager.baseUrl + recomendEntity.AVA_THUMB, new RecommendAvatarListener(this, imageView));
                    }
                }
            }
            // IS_SP 1 shows the checked heart and disables the support button; otherwise both are
            // reset, since a recycled holder may carry the previous item's state.
            if (listItem.IS_SP == 1) {
                vh.supportIcon.setImageResource(R.mipmap.heart_checked);
                vh.supportButton.setEnabled(false);
            } else {
                vh.supportIcon.setImageResource(R.mipmap.heart_unchecked);
                vh.supportButton.setEnabled(true);
            }

            // New listeners on every bind, so clicks act on the item now bound and not on the one
            // this holder showed before.
            vh.investButton.setOnClickListener(new InvestClickListener(this, listItem, vh));
            vh.supportButton.setOnClickListener(new SupportClickListener(this, listItem, vh));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only FOOTER_VIEW gets the footer layout; any other type gets a project row. attachToRoot
        // false leaves attaching to RecyclerView.
        if (viewType == FOOTER_VIEW) {
            View layout = inflater.inflate(R.layout.layout_footer, viewGroup, false);
            holder = new LayoutFootHolder(layout);
        } else {
            View layout = inflater.inflate(R.layout.list_item_financing, viewGroup, false);
            holder = new InvestViewHolder(layout);
        }
        return holder;
    }

    /**
     * Notified by the response listeners after a successful support or invest.
     */
    public interface UpdateListener {
        void onSupported();
        void onInvested();
    }

    public static class LayoutFootHolder extends RecyclerView.ViewHolder {
        public View footerContainer;
        public ProgressBar footerProgress;
        public TextView footerText;

        public LayoutFootHolder(View itemView) {
            super(itemView);
            footerContainer = itemView.findViewById(R.id.head_container);
            footerProgress = (ProgressBar) itemView.findViewById(R.id.footer_pb_view);
            footerText = (TextView) itemView.findViewById(R.id.footer_text_view);
        }
    }

    public static class InvestViewHolder extends RecyclerView.ViewHolder {
        RoundImageViewShader portrait;
        /**
         * The in-flight avatar request for this row, or null before the first load;
         * onBindViewHolder cancels it before starting another.
         */
        ImageLoader.ImageContainer avatarRequest;
        TextView investText;
        TextView supportText;
        ImageView supportIcon;
        private TextView projectName;
        private TextView publisherName;
        private TextView dateText;
        private TextView aboutText;
        private LinearLayout tutorList;
        private LinearLayout investButton;
        private LinearLayout supportButton;

        public InvestViewHolder(View itemView) {
            super(itemView);
            portrait =  (RoundImageViewShader)itemView.findViewById(R.id.portrait);
            projectName =  (TextView)itemView.findViewById(R.id.project_name);
            publisherName =  (TextView)itemView.findViewById(R.id.publisher);
            dateText =  (TextView)itemView.findViewById(R.id.date);
            aboutText =  (TextView)itemView.findViewById(R.id.about);
            investText =  (TextView)itemView.findViewById(R.id.invest_text);
            supportText =  (TextView)itemView.findViewById(R.id.support_text);
            supportIcon =  (ImageView)itemView.findViewById(R.id.support_image);
            tutorList =  (LinearLayout)itemView.findViewById(R.id.tutorList);
            supportButton = (LinearLayout) itemView.findViewById(R.id.support);
            investButton = (LinearLayout) itemView.findViewById(R.id.invest);
        }
    }
}
