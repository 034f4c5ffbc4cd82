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
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        List<Map<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("icon", R.mipmap.classify_internet);
        map.put("industriesOne", "100000");
        map.put("name", "互联网");
        list.add(map);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("icon", R.mipmap.classify_industry);
        map2.put("name", "  行业");
        map2.put("industriesOne", "200000");
        list.add(map2);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("icon", R.mipmap.classify_startbussiness);
        map3.put("name", "创业&风投");
        map3.put("industriesOne", "300000");
        list.add(map3);

        /***
         * 第二行
         */
        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("icon", R.mipmap.classify_workplace);
        map4.put("name", "  职场");
        map4.put("industriesOne", "400000");
        list.add(map4);

        HashMap<String, Object> map5 = new HashMap<>();
        map5.put("icon", R.mipmap.classify_art_interest);
        map5.put("name", "艺术兴趣");
        map5.put("industriesOne", "500000");
        list.add(map5);

        HashMap<String, Object> map6 = new HashMap<>();
        map6.put("icon", R.mipmap.classify_education);
        map6.put("name", "  教育");
        map6.put("industriesOne", "600000");
        list.add(map6);
		
		/*
         * 第三行
		 */

        HashMap<String, Object> map7 = new HashMap<>();
        map7.put("icon", R.mipmap.classify_financial);
        map7.put("name", "投资理财");
        map7.put("industriesOne", "700000");
        list.add(map7);

        HashMap<String, Object> map8 = new HashMap<>();
        map8.put("icon", R.mipmap.classify_lifestyle);
        map8.put("name", "生活方式");
        map8.put("industriesOne", "800000");
        list.add(map8);

        CategoryRecyclerAdapter adapter = new CategoryRecyclerAdapter(this,list,application.screenWidth,new CategoryPickListener(this));
        double itemSpacing = application.screenWidth;
        itemSpacing = itemSpacing - itemSpacing * 7.00 / 25.00 * 3;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(itemSpacing, true));
        recyclerView.setAdapter(adapter);
    }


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
