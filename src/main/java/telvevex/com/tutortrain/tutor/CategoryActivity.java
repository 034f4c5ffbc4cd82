/*
 * Shows a three-column grid of eight fixed categories. Each category is a map holding an icon
 * resource, a display name and an industriesOne code. The list goes to CategoryRecyclerAdapter
 * along with the screen width and a CategoryPickListener bound to this activity. onCreate binds
 * the RecyclerView before setupCategories uses it, and the back handler just finishes the
 * activity.
 */
package telvevex.com.tutortrain.tutor;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.tutor.adapter.CategoryRecyclerAdapter;

public class CategoryActivity extends BaseActivity {


    private RecyclerView recyclerView;

    private void setupListeners() {
    }


    private void setupCategories() {
        MyApplication application = (MyApplication) getApplication();
        // Three spans per row give rows of three, three and two entries, matching the groups
        // marked below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        // List order is display order, filling each row of three from left to right.
        List<Map<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> internet = new HashMap<String, Object>();
        internet.put("icon", R.mipmap.classify_internet);
        internet.put("industriesOne", "100000");
        internet.put("name", "互联网");
        list.add(internet);

        HashMap<String, Object> industry = new HashMap<>();
        industry.put("icon", R.mipmap.classify_industry);
        // The two leading spaces in this name, and in the other two-character names, are part of
        // the displayed text.
        industry.put("name", "  行业");
        industry.put("industriesOne", "200000");
        list.add(industry);

        HashMap<String, Object> startup = new HashMap<>();
        startup.put("icon", R.mipmap.classify_startbussiness);
        startup.put("name", "创业&风投");
        startup.put("industriesOne", "300000");
        list.add(startup);

        /***
         * 第二行
         */
        HashMap<String, Object> workplace = new HashMap<>();
        workplace.put("icon", R.mipmap.classify_workplace);
        workplace.put("name", "  职场");
        workplace.put("industriesOne", "400000");
        list.add(workplace);

        HashMap<String, Object> artInterest = new HashMap<>();
        artInterest.put("icon", R.mipmap.classify_art_interest);
        artInterest.put("name", "艺术兴趣");
        artInterest.put("industriesOne", "500000");
        list.add(artInterest);

        HashMap<String, Object> education = new HashMap<>();
        education.put("icon", R.mipmap.classify_education);
        education.put("name", "  教育");
        education.put("industriesOne", "600000");
        list.add(education);
		
		/*
         * 第三行
		 */

        HashMap<String, Object> finance = new HashMap<>();
        finance.put("icon", R.mipmap.classify_financial);
        finance.put("name", "投资理财");
        finance.put("industriesOne", "700000");
        list.add(finance);

        HashMap<String, Object> lifestyle = new HashMap<>();
        lifestyle.put("icon", R.mipmap.classify_lifestyle);
        lifestyle.put("name", "生活方式");
        lifestyle.put("industriesOne", "800000");
        list.add(lifestyle);

        // The adapter receives the raw screen width, separate from the spacing computed below.
        CategoryRecyclerAdapter adapter = new CategoryRecyclerAdapter(this,list,application.screenWidth,new CategoryPickListener(this));
        // Subtracting three times 7/25 of the width leaves 4/25 of it. For a width of 1080 that is
        // 1080 - 3 × 302.4 = 172.8, which goes to GridSpacingItemDecoration with true.
        double itemSpacing = application.screenWidth;
        itemSpacing = itemSpacing - itemSpacing * 7.00 / 25.00 * 3;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(itemSpacing, true));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Must run before setupCategories, which dereferences recyclerView.
     */
    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        bindViews();
        setupCategories();
        setupListeners();
    }

    public void back(View view) {
        finish();
    }
}
