/*
 * Builds the list of purchasable offerings on a tutor's detail screen: an optional dating row, an
 * optional corporate training row, then one row per course from detail.DATA.COURESE. The
 * constructor decides once which optional rows exist and fixes the row count. onBindViewHolder
 * uses the same two flags to map each position to a row kind, so the order is dating, training,
 * then courses. Each row shows a price and a unit, and tapping it starts a purchase activity with
 * the tutor, the matching entity and preformatted strings as extras.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.tutor.entity.TutorDetailEntity;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

public class TutorDetailNavigationAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Total rows are the course count plus one for each enabled optional row. It is computed only
     * in the constructor, so getItemCount does not follow later changes to the course list.
     */
    private int itemCount;
    /**
     * Set once in the constructor and read again in onBindViewHolder; both uses must agree for
     * positions to map to the right rows.
     */
    private boolean datingEnabled;
    private boolean trainingEnabled;
    TutorEntity tutor;
    TutorDetailEntity detail;
    Activity activity;

    public TutorDetailNavigationAdapter(Activity activity,
                                        TutorEntity tutor,TutorDetailEntity detail) {
        this.inflater = LayoutInflater.from(activity);
        this.tutor = tutor;
        this.activity=activity;
        this.detail=detail;
        // The dating row exists only when the flag string is exactly "1". Training needs an enable
        // flag of "1" and a deletion flag of "0", so deleted training stays hidden even when
        // enabled.
        datingEnabled=detail.DATA.DATING_ENABLE.equals("1");
        trainingEnabled=detail.DATA.TRAINING_ENABLE.equals("1") && detail.DATA.TRAINING_DEL.equals("0");
        // Example: 3 courses with both optional rows enabled gives 5 rows.
        itemCount=detail.DATA.COURESE.size();
        if(datingEnabled)itemCount++;
        if(trainingEnabled)itemCount++;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout and holder.
        View view = inflater.inflate(R.layout.item_tutor_detail_navigation, parent, false);
        return new SimpleViewHolder(view);
    }


    static public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView moneyView;
        public TextView moneyInfoView;

        public SimpleViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);//显示名称;
            moneyView=(TextView)view.findViewById(R.id.money);
            moneyInfoView=(TextView)view.findViewById(R.id.money_info);
        }
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    //绑定视图
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        SimpleViewHolder viewHolder = (SimpleViewHolder)holder;

        // When enabled, the dating row always takes position 0.
        if(datingEnabled&&position==0) {
            // The price string with its unit only goes to the purchase screen; the row shows the
            // number and the unit in separate views.
            final String price=String.format(Locale.SIMPLIFIED_CHINESE,"%.2f元/次",detail.DATA.DATING_PRICE);
            // A star value of 0.1 or less counts as unrated and shows fixed placeholder text
            // instead of a one-decimal score.
            final String level= detail.DATA.DATING_STAR>0.1
                    ? String.format(Locale.CHINESE, "%.1f分",detail.DATA.DATING_STAR):"暂无评分";
            viewHolder.nameView.setText("邀约导师");
            viewHolder.moneyView.setText(String.format(Locale.SIMPLIFIED_CHINESE,"%.2f",detail.DATA.DATING_PRICE));
            viewHolder.moneyInfoView.setText("元/次");
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                            Intent intent=new Intent(activity, PurchasePersonalLessonActivity.class);
                            intent.putExtra("TUTOR",tutor);
                            intent.putExtra("DETAIL",detail);
                            intent.putExtra("PRICE",price);
                            intent.putExtra("LEVEL",level);
                            intent.putExtra("TYPE","DATING");
                            activity.startActivity(intent);
                }
            });
        }
        else if((datingEnabled&&trainingEnabled && position==1)
                ||(!datingEnabled&&trainingEnabled && position==0)){
            final String price=String.format(Locale.SIMPLIFIED_CHINESE,"%.2f元/天",detail.DATA.TRAINING_PRICE);
            final String level= detail.DATA.TRAINING_STAR>0.1
                    ? String.format(Locale.CHINESE, "%.1f分",detail.DATA.TRAINING_STAR):"暂无评分";
            viewHolder.nameView.setText("企业内训");
            viewHolder.moneyView.setText(String.format(Locale.SIMPLIFIED_CHINESE,"%.2f",detail.DATA.TRAINING_PRICE));
            viewHolder.moneyInfoView.setText("元/天");
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(activity, PurchasePersonalLessonActivity.class);
                    intent.putExtra("TUTOR",tutor);
                    intent.putExtra("DETAIL",detail);
                    intent.putExtra("PRICE",price);
                    intent.putExtra("LEVEL",level);
                    intent.putExtra("TYPE","TRAINING");
                    activity.startActivity(intent);
                }
            });
        }
        else{
            int realPosition=position;
            // Subtract one for each optional row in front of the courses. Example: with both
            // enabled, position 2 gives realPosition 0, the first course.
            if(datingEnabled)realPosition--;
            if(trainingEnabled)realPosition--;
            final TutorDetailEntity.DATAEntity.COURESEEntity course=detail.DATA.COURESE.get(realPosition);
            // Stays at 1 day if either time fails to parse.
            int days=1;
            try {
                long begin=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
                        .parse(course.START_TIME).getTime();
                long end=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
                        .parse(course.END_TIME).getTime();
                // Dividing by the double 1000. keeps fractional days for ceil. Example: 36 hours
                // gives 1.5, rounded up to 2 days; exactly 24 hours gives 1.
                days=(int)Math.ceil((end-begin)/1000./60/60/24);
            }catch(ParseException ex){
                ex.printStackTrace();
            }

            viewHolder.nameView.setText(course.NAME);
            viewHolder.moneyView.setText(String.format(Locale.SIMPLIFIED_CHINESE,"%.2f",course.PRICE));
            // The unit text embeds the day count, e.g. "元/2天".
            viewHolder.moneyInfoView.setText(String.format(Locale.SIMPLIFIED_CHINESE,"元/%s天",days));
            // days is reassigned above, so the anonymous listener needs this final copy.
            final int finalDays = days;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Course rows open a different activity and send the course entity in place of
                    // the detail entity.
                    Intent intent=new Intent(activity,CoursePurchasePayActivity.class);
                    intent.putExtra("COURSE",course);
                    intent.putExtra("TUTOR",tutor);

                    String coureLengthText=finalDays+"天";
                    intent.putExtra("COURSE_LENGTH",coureLengthText);

                    String coursePriceText=String.format(Locale.SIMPLIFIED_CHINESE,"%.2f元/课程",course.PRICE);
                    intent.putExtra("COURSE_PRICE",coursePriceText);

                    // Unlike the dating and training rows, this score has no 0.1 threshold. It is
                    // formatted first, then passed with the raw star value through
                    // PublicUtil.getStarDesText.
                    String coureLevelText=String.format(Locale.SIMPLIFIED_CHINESE,"%.1f分",course.STAR);
                    coureLevelText= PublicUtil.getStarDesText(coureLevelText,course.STAR);
                    intent.putExtra("COURSE_LEVEL",coureLevelText);


                    activity.startActivity(intent);


                }
            });
        }
    }
    }
