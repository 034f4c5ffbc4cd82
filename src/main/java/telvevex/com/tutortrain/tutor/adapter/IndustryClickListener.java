/*
 * Opens the industry tutor list for one of eight industry buttons. It puts that button's code
 * string and display name into the intent as INDUSTRY_ID and name.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.content.Intent;
import android.view.View;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.tutor.TutorIndustryActivity;

/**
 * cn: 行业领域监听器
 */
class IndustryClickListener implements View.OnClickListener {

    final TutorRecyclerThreeAdapter adapter;

    IndustryClickListener(TutorRecyclerThreeAdapter tutorRecyclerThreeAdapter) {
        adapter = tutorRecyclerThreeAdapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activity is both the context for this intent and the one that starts it.
        Intent intent = new Intent(adapter.activity, TutorIndustryActivity.class);
        // Each case pairs a six-digit code string with the Chinese name for the next screen; the
        // inline comments repeat those names.
        switch (v.getId()) {
            case R.id.industry_one://互联网
                intent.putExtra("INDUSTRY_ID", "100000");
                intent.putExtra("name", "互联网");
                break;
            case R.id.industry_two://创业风投
                intent.putExtra("INDUSTRY_ID", "200000");
                intent.putExtra("name", "创业风投");
                break;
            case R.id.industry_three://生活方式
                intent.putExtra("INDUSTRY_ID", "300000");
                intent.putExtra("name", "生活方式");
                break;
            case R.id.industry_four://职场
                intent.putExtra("INDUSTRY_ID", "400000");
                intent.putExtra("name", "职场");
                break;
            case R.id.industry_five://投资理财
                intent.putExtra("INDUSTRY_ID", "500000");
                intent.putExtra("name", "投资理财");
                break;
            case R.id.industry_six://艺术兴趣
                intent.putExtra("INDUSTRY_ID", "600000");
                intent.putExtra("name", "艺术兴趣");
                break;
            case R.id.industry_seven://行业
                intent.putExtra("INDUSTRY_ID", "700000");
                intent.putExtra("name", "行业");
                break;
            case R.id.industry_eight://教育
                intent.putExtra("INDUSTRY_ID", "800000");
                intent.putExtra("name", "教育");
                break;
        }
        // A view id outside the eight cases arrives here with no extras, and the screen still
        // starts without INDUSTRY_ID or name.
        adapter.activity.startActivity(intent);
    }
}
