/*
 * Shows the student's items awaiting evaluation in a pull-to-refresh list that pages by timestamp.
 * onCreateView binds a GoingOnRecyclerAdapter to the items list and hooks up scroll, refresh and
 * item-click listeners that each receive this fragment. onResume clears hasLoaded and requests the
 * first page. loadData sends the user id, plus the last item's ORDER_TIMESTAMP when appending, and
 * hands the reply to an EstimateRequestCallback that carries the same append flag.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.StudentMeetActivity;
import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.aboutme.meet.adapter.GoingOnRecyclerAdapter;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.core.ApiClient;

/**
 * 待评价
 */
public class EstimateFragment extends Fragment {
    private android.os.Handler handler;
    private StudentMeetActivity activity;
    private MyApplication app;

    TextView emptyView;
    SwipeRefreshLayout refreshLayout;

    /**
     * The same list object is given to the adapter and read by loadData, so its last element sets
     * the paging cursor.
     */
    List<GoingOnMeetingEntity.DATAEntity.ITEMSEntity> items;
    GoingOnRecyclerAdapter adapter;

    boolean hasLoaded;
    /**
     * Set to true by loadData before each request; while it is true, load-more calls are dropped
     * but reloads still go out.
     */
    boolean isLoading;

    /**
     * 构造函数
     * 初始化列表、是否加载标记、是否加载中、Handler变量
     */
    public EstimateFragment() {
        items = new ArrayList<>();
        hasLoaded = false;
        isLoading = false;
        handler = new Handler();
    }
    /**
     * 实现加载View
     * 从布局文件中获取recyclerView  rec
     * 从布局文件中获取blank_one   emptyView
     * 从布局文件中获取swipeRefreshLayout      refreshLayout
     * 设置emptyView的文字为"您没有待评价的邀约或内训哦"
     * 设置rec的layout为LinearLayoutManager
     * 定义一个适配器，完成其初始化
     * 用setadapter给rec设置adapter
     * app是activity.getApplication()
     * 设置rec的滚动监听器
     * 设置refreshLayout的刷新监听器
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_going_on, container, false);

        RecyclerView rec = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (TextView) view.findViewById(R.id.blank_one);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        emptyView.setText("您没有待评价的邀约或内训哦");

        rec.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoingOnRecyclerAdapter(getContext(), items, new EstimateItemClickListener(this));
        rec.setAdapter(adapter);

        // The host must be a StudentMeetActivity, or this cast throws; its pageName is sent with
        // every request.
        activity = (StudentMeetActivity) getActivity();
        app = (MyApplication) activity.getApplication();

        //当滚动改变时回调
        rec.setOnScrollListener(new EstimateScrollListener(this));

        refreshLayout.setOnRefreshListener(new EstimateRefreshListener(this));
        return view;
    }
    /**
     * 实现onResume
     * 设置是否加载为false
     * 调用loadData（）方法，传入false
     * 调用父类的onResume
     */
    @Override
    public void onResume() {
        hasLoaded = false;
        // Every resume reloads from the first page, since append false means no LAST_ROW is sent.
        loadData(false);
        super.onResume();
    }
    /**
     * 定义一个ApiClient 赋值为ApiClient.getInstance(getContext())
     * 定义一个哈希表
     * 将app.getUserInfo中的USER_ID放入表中
     * 如果append为ture且items不为空
     * 将最后一项的ORDER_TIMESTAMP放入表中
     * 定义一个应答回调EstimateRequestCallback
     * 调用client.request
     */
    final void loadData(boolean append) {
        // A load-more waits while a request is out, so the same page is not fetched and appended
        // twice; a reload always goes out.
        if (append && isLoading) return;
        // Set before the request goes out, so a load-more that arrives while this request is
        // running is stopped by the guard above.
        isLoading = true;
        ApiClient client = ApiClient.getInstance(getContext());
        Map<String, String> param = new HashMap<>();
        // getUserInfo() must not return null here, or reading USER_ID throws.
        param.put("SELF_USER_ID", app.getUserInfo().USER_ID);
        // 如果append为true且列表不为空，则将列表中最后一条记录的时间戳传给服务器
        if (append && items.size() > 0)
            param.put("LAST_ROW", items.get(items.size() - 1).ORDER_TIMESTAMP);
        // The callback keeps the append flag, which ties the reply to the kind of load that asked
        // for it.
        EstimateRequestCallback callback = new EstimateRequestCallback(this, append);
        client.request(getString(R.string.url_student_estimate), param, callback, activity.pageName);
    }

}
