/*
 * Shows the second-level industries under one first-level industry as a horizontal tab strip above
 * a ViewPager. onCreate finds the views and then runs setUp: it binds the tab adapter to the
 * shared twoLevels list, sets the title from the "name" extra, and requests the sub-industries for
 * the "INDUSTRY_ID" extra. IndustryLoadCallback then fills twoLevels and fragments and sets the
 * pager adapter. Tab taps move the pager, and page changes move the tab selection.
 */
package telvevex.com.tutortrain.tutor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.ChooseIndustryEntity;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.tutor.adapter.SimplerTextAdapter;

/**
 * TutorIndustryActivity
 * 二级行业动态加入到“二级行业滚动list“
 */
public class TutorIndustryActivity extends BaseActivity {
    private TextView titleView;
    private RecyclerView industryRecyclerView;

    private void setUp() {
        // 创建指定滚动方向的LinearLayoutManager并设为horizontal水平方向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Created before the request so that IndustryLoadCallback has a list to add fragments to.
        fragments = new ArrayList<>();
        // 将列表设为这种布局方向
        industryRecyclerView.setLayoutManager(linearLayoutManager);
        // 创建二级行业list
        adapter = new SimplerTextAdapter(twoLevels, new IndustryTabListener(this));
        // 填充
        industryRecyclerView.setAdapter(adapter);

        // 获取一级行业代码
        industryId = getIntent().getStringExtra("INDUSTRY_ID");
        // 提前设置titleView而不是在成功获取二级行业之后
        titleView.setText(getIntent().getStringExtra("name"));

        this.loadSecondIndustries(industryId);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            // 根据当前position相应的选中上方的二级行业
            @Override
            public void onPageSelected(int position) {
                // Exactly one entry ends up checked. The position can index twoLevels directly
                // because each page was created from the twoLevels entry at the same index.
                for (int i = 0; i < twoLevels.size(); ++i) {
                    twoLevels.get(i).isChecked = false;
                }
                twoLevels.get(position).isChecked = true;
                adapter.setSelectedPosition(position);
                // Scrolling the strip keeps the selected tab on screen while the user swipes
                // pages.
                industryRecyclerView.scrollToPosition(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    SimplerTextAdapter adapter;
    ViewPager viewPager;
    ArrayList<Fragment> fragments;
    /**
     * Shared with SimplerTextAdapter and filled by IndustryLoadCallback. It is created here, so
     * the adapter has a list before any response arrives.
     */
    ArrayList<ChooseIndustryEntity.TwoLevel> twoLevels = new ArrayList<>();
    String industryId;

    private void loadSecondIndustries(String firstIndustryId) {
        IndustryLoadCallback callback = new IndustryLoadCallback(this);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("FIRST_INDUSTRY_ID", firstIndustryId);
        // The first-level id is sent as FIRST_INDUSTRY_ID, and IndustryLoadCallback handles the
        // reply.
        apiClient.request(getString(R.string.url_tutor_secondIndustries), paramMap, callback, pageName);
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.title);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        industryRecyclerView = (RecyclerView) findViewById(R.id.industry_recyclerView);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_industry);
        // Must run before setUp, which uses the title, pager and tab views.
        findViews();
        setUp();
    }
}
