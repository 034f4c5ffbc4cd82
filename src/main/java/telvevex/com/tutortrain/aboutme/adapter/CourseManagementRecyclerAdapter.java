/*
 * Builds the course management list from one CourseManageEntity. Row 0 is the invitation offer
 * from DATA.DATING, row 1 is the in-house training offer from DATA.TRAINING, and each later row is
 * a course from DATA.COURSES. The first two rows share one background and show placeholder texts
 * when their offer is not set up, while course rows use a second background. Every row gets a
 * ManageClickListener built from the adapter and the holder.
 */
package telvevex.com.tutortrain.aboutme.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.CourseManageEntity;

public class CourseManagementRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private CourseManageEntity manageEntity;
    OnCourseSelectedListener listener;

    public CourseManagementRecyclerAdapter(Activity activity, CourseManageEntity manageEntity,
                                           OnCourseSelectedListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.manageEntity = manageEntity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The two fixed offer rows are always counted, so with no courses the list still has 2
        // rows, and 3 courses give 5.
        return manageEntity.DATA.COURSES.size() + 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder, not the bound position, goes to the click handler, and the handler is
        // replaced on each bind.
        holder.itemView.setOnClickListener(new ManageClickListener(this, holder));

        SimpleViewHolder simpleHolder = (SimpleViewHolder) holder;
        if (position == 0) {
            simpleHolder.layout.setBackgroundResource(R.drawable.round_blue_6dp);

            CourseManageEntity.DATAEntity.DATINGEntity datingEntity = manageEntity.DATA.DATING;
            // A missing entity, ENABLE or INTRODUCTION all count as not yet added and show the
            // placeholder texts.
            if ((datingEntity == null) || (datingEntity.ENABLE == null)
            || (datingEntity.INTRODUCTION == null) ) {
                simpleHolder.descriptionText.setText("暂无，点击添加约导师");
                simpleHolder.moneyText.setText("暂无");
                simpleHolder.statusText.setText("尚未添加");
                simpleHolder.titleText.setText("邀约导师");
            } else {
                simpleHolder.descriptionText.setText(datingEntity.INTRODUCTION);
                // PRICE is inserted with %s, so it appears exactly as received, followed by the
                // per-session suffix.
                simpleHolder.moneyText.setText(String.format("%s元/次",
                        datingEntity.PRICE));

                // ENABLE "0" shows the paused status, and any other value, including empty, shows
                // the running status.
                if (datingEntity.ENABLE.equals("0")) {
                    simpleHolder.statusText.setText("暂时停课");
                } else {
                    simpleHolder.statusText.setText("开课中");
                }

                simpleHolder.titleText.setText("邀约导师");
            }
        } else if (position == 1) {
            simpleHolder.layout.setBackgroundResource(R.drawable.round_blue_6dp);

            CourseManageEntity.DATAEntity.TRAININGEntity trainingEntity = manageEntity.DATA.TRAINING;
            // Training is also treated as not added when DEL is "1", so a deleted offer shows the
            // placeholder.
            if ((trainingEntity == null) || (trainingEntity.ENABLE == null) || (trainingEntity.DEL.equals("1"))) {
                simpleHolder.descriptionText.setText("暂无，点击添加企业内训");
                simpleHolder.moneyText.setText("暂无");
                simpleHolder.statusText.setText("尚未添加");
                simpleHolder.titleText.setText("企业内训");
            } else {
                simpleHolder.descriptionText.setText(trainingEntity.INTRODUCTION);
                simpleHolder.moneyText.setText(String.format("%s元/次",
                        trainingEntity.PRICE));

                if (trainingEntity.ENABLE.equals("0")) {
                    simpleHolder.statusText.setText("暂时停课");
                } else {
                    simpleHolder.statusText.setText("开课中");
                }

                simpleHolder.titleText.setText("企业内训");
            }
        } else {
            simpleHolder.layout.setBackgroundResource(R.drawable.round_blue2_6dp);

            // Course rows start at position 2, so position 2 reads COURSES[0] and position 4 reads
            // COURSES[2].
            CourseManageEntity.DATAEntity.COURSESEntity coursesEntity =
                    manageEntity.DATA.COURSES.get(position - 2);

            simpleHolder.descriptionText.setText(coursesEntity.INTRODUCTION);
            // Unlike the two offers, course prices go through %.2f, so 88.5 shows as 88.50.
            simpleHolder.moneyText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f元/次",
                    coursesEntity.PRICE));

            // Only STATUS "OF" means paused, and every other value shows the running status.
            if (coursesEntity.STATUS.equals("OF")) {
                simpleHolder.statusText.setText("暂时停课");
            } else {
                simpleHolder.statusText.setText("开课中");
            }

            simpleHolder.titleText.setText(coursesEntity.NAME);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_course_management_normal, parent, false);
        return new SimpleViewHolder(v);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView statusText;
        public TextView moneyText;
        public TextView titleText;
        public TextView descriptionText;

        public SimpleViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.layout);
            statusText = (TextView) v.findViewById(R.id.status);
            moneyText = (TextView) v.findViewById(R.id.money);
            titleText = (TextView) v.findViewById(R.id.title);
            descriptionText = (TextView) v.findViewById(R.id.description);
        }
    }

    /**
     * Takes a single position. In this adapter rows 0 and 1 are the fixed offers and courses begin
     * at 2.
     */
    public interface OnCourseSelectedListener {
        void onCourseSelected(int position);
    }
}
