/*
 * Searches tutors by keyword and lists the results; tapping one opens its detail page through
 * SearchItemClickListener. search checks the typed text and calls loadList, which shows the
 * loading view and sends the request with a SearchResultCallback. firstPage and lastRow decide
 * whether the request starts from the beginning.
 */
package telvevex.com.tutortrain.tutor;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.tutor.adapter.TutorRecentlyRecyclerAdapter;
import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

/**
 *TutorSearchActivity 根据关键字查找家教
 * 点击已有教师直接进入教师详情页
 */
public class TutorSearchActivity extends BaseActivity {
    EditText searchInput;
    String lastRow;
    View loadingView;
    View noResultView;
    RecyclerView recyclerView;
    TutorRecentlyRecyclerAdapter adapter;
    boolean firstPage = true;
    ToastUtil toastUtil;
    List<TutorRecentlyEntity.DATAEntity.ITEMSEntity> items = new ArrayList<>();

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        searchInput = (EditText) findViewById(R.id.search);
        loadingView = findViewById(R.id.Loading);
        noResultView = findViewById(R.id.noResult);

        toastUtil = new ToastUtil();
        adapter = new TutorRecentlyRecyclerAdapter(this, items, new SearchItemClickListener(this));
        // With no view for this id the list is skipped, and loadList still works because it does
        // not touch recyclerView.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    final void loadList(String keyword) {
        noResultView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        SearchResultCallback callback = new SearchResultCallback(this);

        Map<String, String> paramMap = new HashMap<>();
        // On the first page lastRow is reset to empty and no LAST_ROW is sent. Later pages send
        // the stored lastRow.
        if (firstPage) {
            lastRow = "";
        } else {
            paramMap.put("LAST_ROW", lastRow);
        }

        // A null or empty keyword sends no BLUR_CONDITION at all.
        if (keyword != null && !keyword.isEmpty()) {
            paramMap.put("BLUR_CONDITION", keyword);
        }
        apiClient.request(getString(R.string.url_tutor_list), paramMap, callback, pageName);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutor_search);
        initViews();
    }

    public void search(View view) {
        // Input made only of spaces counts as blank: the toast shows and no request is made.
        if (searchInput.getText().toString().trim().equals("")) {
            toastUtil.showToast(this, Toast.LENGTH_SHORT, "没有输入关键字，不能查询");
        } else {
            loadList(searchInput.getText().toString().trim());
        }
    }
}
