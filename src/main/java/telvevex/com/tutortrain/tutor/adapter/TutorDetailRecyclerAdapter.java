/*
 * Builds a tutor detail page as one RecyclerView: a head row with photo, name, up to two
 * attributes and up to three service cities, then one card per offered service, then a bottom row
 * with the description and one student review. The constructor fixes datingEnabled,
 * trainingEnabled and itemCount from detail, and both getItemViewType and onBindViewHolder rely on
 * that count to place rows. Cards are ordered dating, then training, then courses, and
 * onBindViewHolder maps each card index back to that order. Images load through the ApiClient's
 * ImageLoader, using listener classes that are given this adapter and the holder.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.entity.TutorDetailEntity;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

public class TutorDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view types are these constants' ordinals, so getItemViewType and onCreateViewHolder must
     * both go through this enum.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_CARD, // 服务详情
        ITEM_TYPE_HEAD,  // 头部布局
        ITEM_TYPE_COMMENT, //底部布局
    }

    Activity activity;
    private LayoutInflater inflater;
    /**
     * tutor and detail are package-visible, and the click listener classes in this package are
     * given this adapter.
     */
    TutorEntity tutor;
    TutorDetailEntity detail;
    /**
     * Counts service cards only: every course, plus one card for dating and one for training when
     * each is enabled.
     */
    private int itemCount;
    private boolean datingEnabled;
    private boolean trainingEnabled;

    private ApiClient apiClient;
    private int screenWidth;

    public TutorDetailRecyclerAdapter(Activity activity, TutorDetailEntity detail, TutorEntity tutor,
                                      int screenWidth) {
        this.inflater = LayoutInflater.from(activity);
        this.tutor = tutor;
        this.detail = detail;

        // Dating shows only when DATING_ENABLE is exactly "1"; a null field throws
        // NullPointerException here.
        datingEnabled = detail.DATA.DATING_ENABLE.equals("1");
        // Training also needs TRAINING_DEL to be "0", so a training that is enabled but deleted
        // gets no card.
        trainingEnabled = detail.DATA.TRAINING_ENABLE.equals("1") && detail.DATA.TRAINING_DEL.equals("0");
        apiClient = ApiClient.getInstance(activity);
        this.screenWidth = screenWidth;
        this.activity = activity;
        // For example, 3 courses with both services enabled give an itemCount of 5.
        itemCount = detail.DATA.COURESE.size();
        if (datingEnabled) {
            itemCount++;
        }
        if (trainingEnabled) {
            itemCount++;
        }
    }

    @Override
    public int getItemCount() {
        //多出两个布局，一个为头部局,一个为尾部布局
        return itemCount + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With an itemCount of 5, position 0 is the head, position 6 is the comment row, and
        // positions 1 to 5 are cards.
        return (position == 0 ? ITEM_TYPE.ITEM_TYPE_HEAD.ordinal()
                : (position == itemCount + 1 ? ITEM_TYPE.ITEM_TYPE_COMMENT.ordinal()
                : ITEM_TYPE.ITEM_TYPE_CARD.ordinal()));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int p) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder vh = (HeadViewHolder) holder;
            // Keeps this head holder out of RecyclerView's recycled pool, so it is not reused
            // through the pool for other rows.
            vh.setIsRecyclable(false);
            // The head photo URL is the base_address string resource followed by the tutor's
            // picture path.
            apiClient.getImageLoader().get(activity.getString(R.string.base_address) +
                    tutor.getTutorPicUrl(), new TutorDetailHeadImageListener(this, vh));

            // Attributes are split on "_": "A_B" fills both labels, while "A" hides the second
            // with INVISIBLE so it still takes space; any parts after the second are not shown.
            String[] attributes = tutor.getTutorAttributes().split("_");
            if (attributes.length > 1) {
                vh.attributeOne.setText(attributes[0]);
                vh.attributeTwo.setVisibility(View.VISIBLE);
                vh.attributeTwo.setText(attributes[1]);
            } else {
                vh.attributeOne.setText(attributes[0]);
                vh.attributeTwo.setVisibility(View.INVISIBLE);
            }
            vh.tutorName.setText(tutor.getTutorName());

            String city1 = "", city2 = "", city3 = "", district1 = "", district2 = "", district3 = "";
            List<TutorDetailEntity.DATAEntity.REGIONEntity> region = detail.DATA.REGION;
            // region must hold at least one entry, because get(0) throws on an empty list.
            TutorDetailEntity.DATAEntity.REGIONEntity firstRegion = region.get(0);
            city1 = firstRegion.CITY_NAME;
            district1 = firstRegion.AREA;

            // Regions that share a city are merged into one city column, with their districts
            // joined by "、". For example, (X,a),(X,b),(Y,c) gives city1 X with "a、b" and city2 Y
            // with c. Sizes other than 2 and 3 match no case, so only the first region is shown.
            switch (region.size()) {
                case 2: {
                    TutorDetailEntity.DATAEntity.REGIONEntity secondRegion = region.get(1);
                    if (secondRegion.CITY_NAME.equals(city1)) {
                        district1 = district1 + "、" + secondRegion.AREA;
                    } else {
                        city2 = secondRegion.CITY_NAME;
                        district2 = secondRegion.AREA;
                    }
                    break;
                }
                case 3: {
                    TutorDetailEntity.DATAEntity.REGIONEntity thirdRegion = region.get(2);
                    TutorDetailEntity.DATAEntity.REGIONEntity secondRegion = region.get(1);
                    if (secondRegion.CITY_NAME.equals(city1)) {
                        district1 = district1 + "、" + secondRegion.AREA;
                    } else {
                        city2 = secondRegion.CITY_NAME;
                        district2 = secondRegion.AREA;
                    }
                    if (thirdRegion.CITY_NAME.equals(city1)) {
                        district1 = district1 + "、" + thirdRegion.AREA;
                    } else if (thirdRegion.CITY_NAME.equals(city2)) {
                        district2 = district2 + "、" + thirdRegion.AREA;
                    } else {
                        city3 = thirdRegion.CITY_NAME;
                        district3 = thirdRegion.AREA;
                    }
                    break;
                }
            }
            vh.city1.setText(city1);
            vh.district1.setText(district1);
            // A second or third column and its divider are shown only when both the city and the
            // district are non-empty; otherwise their visibility from the layout stands.
            if (!city2.isEmpty() && !district2.isEmpty()) {
                vh.divider1.setVisibility(View.VISIBLE);
                vh.city2.setText(city2);
                vh.district2.setText(district2);
            }
            if (!city3.isEmpty() && !district3.isEmpty()) {
                vh.divider2.setVisibility(View.VISIBLE);
                vh.city3.setText(city3);
                vh.district3.setText(district3);
            }
        }
        if (holder instanceof BottomViewHolder) {
            final BottomViewHolder vh = (BottomViewHolder) holder;
            vh.infoOne.setText(detail.DATA.DESCRIPTION);
            // With no review, the commend block is hidden and no click handler is set on the row.
            if (detail.DATA.REVIEW == null) {
                vh.commend.setVisibility(View.GONE);
            } else {
                vh.itemView.setOnClickListener(new StudentCommentClickListener(this));
                // A null nickname shows as empty text.
                vh.nickname.setText(detail.DATA.REVIEW.NICKNAME == null  ? "" : detail.DATA.REVIEW.NICKNAME);
                // Keeps the first 11 characters of REVIEW_TIME, so a shorter value throws
                // StringIndexOutOfBoundsException.
                vh.date.setText(detail.DATA.REVIEW.REVIEW_TIME.substring(0, 11));
                vh.content.setText(detail.DATA.REVIEW.REVIEW);
                apiClient.getImageLoader().get(activity.getString(R.string.base_address) + detail.DATA.REVIEW.AVATAR_THUMBNAIL,
                        new TutorDetailBottomImageListener(this, vh));

            }

        }
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder vh = (NormalViewHolder) holder;
            // Turns the adapter position into a 0-based card index by skipping the head row.
            p--;

            if (datingEnabled && p == 0) {
                vh.layout.setBackgroundResource(R.drawable.round_blue_6dp);
                vh.description.setText(detail.DATA.DATING_INTRODUCTION);
                String grade = "暂无评分";
                // A star value of 0.1 or less shows the no-rating placeholder; any higher value
                // keeps one decimal, so 4.56 shows as 4.6.
                if (detail.DATA.DATING_STAR > 0.1) {
                    grade = String.format(Locale.CHINESE, "%.1f分", detail.DATA.DATING_STAR);
                }
                vh.grade.setText(grade);
                // Prices keep two decimals, so 200 becomes 200.00 before the per-session suffix;
                // the price and grade texts are also passed to DatingClickListener.
                String price = String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元/次", detail.DATA.DATING_PRICE);
                vh.money.setText(price);
                vh.title.setText("邀约导师");
                vh.itemView.setOnClickListener(new DatingClickListener(this, price, grade));
            } else if ((datingEnabled && trainingEnabled && p == 1) ||
                    (!datingEnabled && trainingEnabled && p == 0)) {
                // Training is card 1 when the dating card exists and card 0 when it does not.
                vh.layout.setBackgroundResource(R.drawable.round_blue_6dp);
                vh.description.setText(detail.DATA.TRAINING_INTRODUCTION);
                String grade = "暂无评分";
                if (detail.DATA.TRAINING_STAR > 0.1) {
                    grade = String.format(Locale.CHINESE, "%.1f分", detail.DATA.TRAINING_STAR);
                }
                String price = String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元/天", detail.DATA.TRAINING_PRICE);
                vh.grade.setText(grade);
                vh.money.setText(price);
                vh.title.setText("企业内训");
                vh.itemView.setOnClickListener(new TrainingClickListener(this, price, grade));
            } else {
                // Removes the dating and training cards to get the course index: with both
                // enabled, card 3 reads course 1.
                if (datingEnabled) {
                    p--;
                }
                if (trainingEnabled) {
                    p--;
                }
                final TutorDetailEntity.DATAEntity.COURESEEntity course = detail.DATA
                        .COURESE.get(p);
                vh.layout.setBackgroundResource(R.drawable.round_blue2_6dp);
                vh.description.setText(course.INTRODUCTION);
                // period stays 1 when either time fails to parse, and in that case the money text
                // is not set during this bind.
                int period = 1;
                try {

                    long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
                            .parse(course.START_TIME).getTime();
                    long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
                            .parse(course.END_TIME).getTime();
                    // Course length in whole days, rounded up: 09:00 on one day to 17:00 two days
                    // later is 56 hours, or 2.33 days, which gives 3.
                    period = (int) Math.ceil((end - start) / 1000.0 / 60 / 60 / 24);
                    vh.money.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元/%d天", course.PRICE, period));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                vh.grade.setText("");
                vh.title.setText(course.NAME);
                // CourseClickListener gets the same period that the price text shows.
                vh.itemView.setOnClickListener(new CourseClickListener(this, course, period));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (ITEM_TYPE.ITEM_TYPE_HEAD.ordinal() == viewType) {
            View view = inflater.inflate(R.layout.item_tutor_detail_head, parent, false);
            HeadViewHolder vh = new HeadViewHolder(view);
            ViewGroup.LayoutParams params = vh.image.getLayoutParams();
            // The head image height keeps a 268:365 ratio to screenWidth, so 1080 px gives 792 px
            // after truncation.
            params.height = (int) (screenWidth * 268.0 / 365.0);
            vh.image.setLayoutParams(params);
            // Gives the head image the transition name "image" for shared element transitions.
            ViewCompat.setTransitionName(vh.image, "image");
            holder = vh;
        } else if (ITEM_TYPE.ITEM_TYPE_COMMENT.ordinal() == viewType) {
            View view = inflater.inflate(R.layout.item_tutor_detail_bottom, parent, false);
            holder = new BottomViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_tutor_detail_normal, parent, false);
            holder = new NormalViewHolder(view);
        }
        return holder;
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView tutorName;
        public TextView attributeOne;
        public TextView attributeTwo;

        public TextView city1, district1, city2, district2, city3, district3;
        /**
         * Dividers before the second and third city columns; binding only ever makes them visible,
         * never hides them.
         */
        public View divider1, divider2;

        public HeadViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imageView);
            tutorName = (TextView) itemView.findViewById(R.id.tutor_name);
            attributeOne = (TextView) itemView.findViewById(R.id.attribute_one);
            attributeTwo = (TextView) itemView.findViewById(R.id.attribute_two);
            city1 = (TextView) itemView.findViewById(R.id.city1);
            district1 = (TextView) itemView.findViewById(R.id.district1);
            city2 = (TextView) itemView.findViewById(R.id.city2);
            district2 = (TextView) itemView.findViewById(R.id.district2);
            city3 = (TextView) itemView.findViewById(R.id.city3);
            district3 = (TextView) itemView.findViewById(R.id.district3);
            divider1 = itemView.findViewById(R.id.divide1);
            divider2 = itemView.findViewById(R.id.divide2);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nickname;
        public TextView date;
        public TextView content;

        public TextView more, infoOne, infoTwo;
        /**
         * Container of the review block, hidden when detail has no review.
         */
        public View commend;

        public BottomViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            nickname = (TextView) itemView.findViewById(R.id.name);
            date = (TextView) itemView.findViewById(R.id.date);
            content = (TextView) itemView.findViewById(R.id.content);
            more = (TextView) itemView.findViewById(R.id.more);
            infoOne = (TextView) itemView.findViewById(R.id.aboutTutor_infoOne);
            infoTwo = (TextView) itemView.findViewById(R.id.aboutTutor_infoTwo);

            commend = itemView.findViewById(R.id.commend);
        }
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        /**
         * The background is the round_blue_6dp drawable for dating and training cards and
         * round_blue2_6dp for course cards.
         */
        public View layout;
        public TextView money;
        public TextView grade;
        public TextView title;
        public TextView description;

        public NormalViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            money = (TextView) itemView.findViewById(R.id.money);
            grade = (TextView) itemView.findViewById(R.id.grade);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
        }
    }
}
