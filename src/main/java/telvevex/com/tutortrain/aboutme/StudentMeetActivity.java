/*
 * Student appointment screen with three tabs, 进行中, 待评价 and 已结束, each backed by its own fragment in
 * a ViewPager. onCreate sets the layout and then builds the pager, and back closes the screen.
 */
package telvevex.com.tutortrain.aboutme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.adapter.MeetPagerViewAdapter;
import telvevex.com.tutortrain.aboutme.meet.fragment.EstimateFragment;
import telvevex.com.tutortrain.aboutme.meet.fragment.GoingOnFragment;
import telvevex.com.tutortrain.aboutme.meet.fragment.StudentCompleteFragment;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.customView.CustomTabLayout;

/**
 * 我是学生，约见行程
 */
public class StudentMeetActivity extends BaseActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_meet);
        setupViewPager();
    }

    public void back(View view) {
        finish();
    }

    /**
     * Fragments and titles are built as parallel lists, so position i of one belongs with position
     * i of the other; a new tab needs an entry in both at the same index.
     */
    private void setupViewPager() {
        CustomTabLayout tabLayout = (CustomTabLayout) findViewById(R.id.tabs_custom);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        List<Fragment> views = new ArrayList<>();
        views.add(new GoingOnFragment());
        views.add(new EstimateFragment());
        views.add(new StudentCompleteFragment());
        List<String> titles = new ArrayList<>();
        titles.add("进行中");
        titles.add("待评价");
        titles.add("已结束");
        viewPager.setAdapter(new MeetPagerViewAdapter(getSupportFragmentManager(), views, titles));
        // The tab layout is linked to the pager only after the pager has its adapter, and
        // MODE_FIXED is set after that link.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(CustomTabLayout.MODE_FIXED);
    }
}
