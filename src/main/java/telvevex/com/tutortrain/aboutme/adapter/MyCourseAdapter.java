/*
 * Shows a list of course items as item_my_course rows and forwards row taps to an
 * OnCourseClickListener. Each bind parses the course's START_TIME and END_TIME text into
 * milliseconds, then derives the price-per-days subtitle, the paid amount and the date range from
 * them. SimpleViewHolder caches the row's five TextViews, and CourseClickListener carries the
 * bound item back to the listener. The list is held by reference, so changes to it only show after
 * the caller notifies the adapter.
 */
package telvevex.com.tutortrain.aboutme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.MyCourseEntity;

public class MyCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //列表数据
    private List<MyCourseEntity.DATAEntity.ITEMSEntity> courses;
    //布局加载器
    private LayoutInflater inflater;
    /**
     * Package-visible so CourseClickListener can reach the callback when a row is tapped.
     */
    OnCourseClickListener listener;
    public MyCourseAdapter(Context context,List<MyCourseEntity.DATAEntity.ITEMSEntity> courses,OnCourseClickListener listener){
        this.inflater = LayoutInflater.from(context);
        this.courses=courses;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, or counting rows fails.
        return courses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleViewHolder viewHolder=(SimpleViewHolder)holder;
        MyCourseEntity.DATAEntity.ITEMSEntity course=courses.get(position);
        // Both times stay 0 if parsing fails, so a bad START_TIME shows the epoch date; if only
        // END_TIME fails, the day count comes out negative.
        long startTime=0,endTime=0;
        // Must match the pattern AddCourseActivity uses when it sends times, "yyyy-MM-dd
        // HH:mm:ss".
        SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.SIMPLIFIED_CHINESE);
        try {
            startTime=df.parse(course.START_TIME).getTime();
            endTime=df.parse(course.END_TIME).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Days are whole-number division of the millisecond gap, so partial days are dropped:
        // 259200000 ms gives 3, and 129600000 ms (36 hours) gives 1.
        viewHolder.subheadView.setText(String.format(Locale.SIMPLIFIED_CHINESE,"%s元/%d天",course.PRICE,(endTime-startTime)/1000/60/60/24));
        // A prepaid amount of 0.01 or less counts as no prepayment, and the full AMOUNT is shown
        // instead.
        viewHolder.payedMoneyView.setText(String.format("已缴纳%s元",course.PREPAY_AMOUNT<=0.01?course.AMOUNT:course.PREPAY_AMOUNT));
        viewHolder.titleView.setText(course.NAME);
        // Both ends are formatted from the parsed milliseconds; the first pattern carries the "~"
        // separator, so the two parts join directly.
        viewHolder.timeView.setText(String.format("%s%s",new SimpleDateFormat("yyyy年MM月dd日~", Locale.SIMPLIFIED_CHINESE).format(startTime),
                new SimpleDateFormat("yyyy年MM月dd日", Locale.SIMPLIFIED_CHINESE).format(endTime)));
        viewHolder.addressView.setText(course.ADDRESS);
        // A new listener per bind ties the click to the item now in this recycled row.
        viewHolder.itemView.setOnClickListener(new CourseClickListener(this,course));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= inflater.inflate(R.layout.item_my_course, parent, false);
        return new SimpleViewHolder(v);
    }


    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView subheadView;
        public TextView payedMoneyView;
        public TextView titleView;
        public TextView timeView;
        public TextView addressView;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            subheadView= (TextView) itemView.findViewById(R.id.subhead);
            payedMoneyView= (TextView) itemView.findViewById(R.id.payedMoney);
            titleView= (TextView) itemView.findViewById(R.id.title);
            timeView= (TextView) itemView.findViewById(R.id.time);
            addressView= (TextView) itemView.findViewById(R.id.address);
        }
    }


    /**
     * Implemented by the screen that hosts the list, to receive the tapped course item.
     */
    public interface OnCourseClickListener{
        void onClick(MyCourseEntity.DATAEntity.ITEMSEntity course);
    }

}
