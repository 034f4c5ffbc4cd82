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
 * 内训进行中和邀约进行中
 * 进行中— —学生
 */
public class GoingOnFragment extends Fragment {
    private android.os.Handler handler;
    private StudentMeetActivity activity;
    private MyApplication app;
    View emptyView,secondBlankView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Created once in the constructor, so items outlive a recreated view and each new adapter gets
     * this same list.
     */
    List<GoingOnMeetingEntity.DATAEntity.ITEMSEntity> items;
    GoingOnRecyclerAdapter adapter;
    boolean hasLoaded,isLoading;


    /**
     * 构造方法
     * 初始化列表、是否加载、是否加载中和Handler
     */
    public GoingOnFragment() {
        items = new ArrayList<>();
        hasLoaded = false;
        isLoading = false;
        handler = new Handler();
    }

    /**
     * 实现加载View
     * 从布局文件中获取recyclerView  rec
     * 从布局文件中获取blank_one   emptyView
     * 从布局文件中获取blank_two   secondBlankView
     * 从布局文件中获取swipeRefreshLayout      refreshLayout
     * 设置rec的layout为LinearLayoutManager
     * 定义一个适配器，完成其初始化
     * 用setadapter给rec设置adapter
     * app是activity.getApplication()
     * 设置rec的滚动监听器
     * 设置refreshLayout的刷新监听器
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局
        View view = inflater.inflate(R.layout.fragment_going_on, container, false);
        // 获取列表视图
        RecyclerView rec = (RecyclerView) view.findViewById(R.id.recyclerView);
        // 获取空白视图
        emptyView = view.findViewById(R.id.blank_one);
        secondBlankView = view.findViewById(R.id.blank_two);

        // 获取下拉刷新布局
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        rec.setLayoutManager(new LinearLayoutManager(getContext()));
        // 初始化列表控件适配器
        adapter = new GoingOnRecyclerAdapter(getContext(), items, new GoingOnItemClickListener(this));
        rec.setAdapter(adapter);

        // The host must be a StudentMeetActivity or this cast throws. loadData reads activity and
        // app, and onResume calls it only after this.
        activity = (StudentMeetActivity) getActivity();
        app = (MyApplication) activity.getApplication();

        rec.setOnScrollListener(new GoingOnScrollListener(this));
        refreshLayout.setOnRefreshListener(new GoingOnRefreshListener(this));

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
        // Runs on every resume, so the list is reloaded each time the fragment returns to view.
        hasLoaded = false;
        loadData(false);
        super.onResume();
    }
    /**
     * 定义一个ApiClient 赋值为ApiClient.getInstance(getContext())
     * 定义一个哈希表
     * 将app.getUserInfo中的USER_ID放入表中
     * 如果append为ture且items不为空
     * 将最后一项的ORDER_TIMESTAMP放入表中
     * 定义一个应答回调GoingOnRequestCallback
     * 调用client.request
     */
    final void loadData(boolean append) {
        // A load-more waits while a request is out, so the same page is not fetched and appended
        // twice; a reload always goes out.
        if (append && isLoading) return;
        isLoading = true;
        ApiClient client = ApiClient.getInstance(getContext());
        Map<String, String> param = new HashMap<>();
        // The user info must be set. With append and 5 items, LAST_ROW is
        // items.get(4).ORDER_TIMESTAMP. With an empty list none is sent.
        param.put("SELF_USER_ID", app.getUserInfo().USER_ID);
        // 如果append为true且列表不为空，则将列表中最后一条记录的时间戳传给服务器
        if (append && items.size() > 0)
            param.put("LAST_ROW", items.get(items.size() - 1).ORDER_TIMESTAMP);
        GoingOnRequestCallback callback = new GoingOnRequestCallback(this, append);
        client.request(getString(R.string.url_student_meet_doing), param, callback, activity.pageName);

    }
}
