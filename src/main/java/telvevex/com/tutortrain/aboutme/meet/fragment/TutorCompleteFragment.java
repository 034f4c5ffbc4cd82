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
import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.aboutme.meet.adapter.ApplyingForRecyclerAdapter;
import telvevex.com.tutortrain.app.MyApplication;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;

/**
 * 已结束
 * 类名TutorCompleteFragment
 */
public class TutorCompleteFragment extends Fragment {
    private android.os.Handler handler;
    private BaseActivity activity;
    private MyApplication app;
    private ToastUtil toastHelper;
    TextView emptyView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Created once in the constructor, so items survive view recreation and each new adapter gets
     * this same list.
     */
    List<GoingOnMeetingEntity.DATAEntity.ITEMSEntity> items;
    ApplyingForRecyclerAdapter adapter;

    boolean hasLoaded,isLoading;

    private RecyclerView recyclerView;
    /**
     * 构造方法
     * 初始化列表、是否加载、是否加载中和Handler
     */
    public TutorCompleteFragment() {
        items = new ArrayList<>();
        hasLoaded = false;
        isLoading = false;
        handler = new Handler();
    }
    /**
     * 实现加载View
     * 从布局文件中获取recyclerView  recyclerView
     * 从布局文件中获取blank_one   emptyView
     * 从布局文件中获取swipeRefreshLayout      refreshLayout
     * 设置emptyView的文字为"您没有已结束的邀约或内训哦"
     * 定义一个manager，为线性布局管理器LinearLayoutManager
     * 设置recyclerView的layout为manager
     * 定义一个适配器，完成其初始化
     * 用setadapter给rec设置adapter
     * app是activity.getApplication()
     * 新建toastHelper
     * 设置滚动监听器回调TutorCompleteScrollListener
     * 设置refreshLayout的刷新监听器
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_applying_for, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // blank_one must be a TextView in fragment_applying_for for this cast.
        emptyView = (TextView) view.findViewById(R.id.blank_one);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        emptyView.setText("您没有已结束的邀约或内训哦");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        adapter = new ApplyingForRecyclerAdapter(getContext(), items, new TutorCompleteItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // The host must be a BaseActivity or this cast throws. loadData reads activity and app,
        // which are only set here.
        activity = (BaseActivity) getActivity();
        app = (MyApplication) activity.getApplication();
        toastHelper = new ToastUtil();
        recyclerView.setOnScrollListener(new TutorCompleteScrollListener(this));
        refreshLayout.setOnRefreshListener(new TutorCompleteRefreshListener(this));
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
        // Runs on every resume, so the list is reloaded each time the fragment is shown.
        hasLoaded = false;
        loadData(false);
        super.onResume();
    }
    /**
     * 实现onStop
     * 如果toastHelper 不为空
     * toastHelper 调用cancelToast()
     * 最后调用父类的onStop
     */
    @Override
    public void onStop() {
        // toastHelper is only created in onCreateView, so it is null if the view was never
        // built.
        if (toastHelper != null)
            toastHelper.cancelToast();
        super.onStop();
    }

    /**
     * 自定义的加载数据方法
     * 定义一个ApiClient 赋值为ApiClient.getInstance(getContext())
     * 定义一个哈希表
     * 将app.getUserInfo中的USER_ID放入表中
     * 如果append为ture且items的大小>0
     * 将最后一项的ORDER_TIMESTAMP放入表中
     * 定义一个应答回调MeetingListCallback
     * 调用client.request
     */
    final void loadData(boolean append) {
        // A load-more waits while a request is out, so the same page is not fetched and appended
        // twice; a reload always goes out.
        if (append && isLoading) return;
        isLoading = true;
        ApiClient client = ApiClient.getInstance(getContext());
        Map<String, String> param = new HashMap<>();
        // The user info must be set. With append and one item, that item's ORDER_TIMESTAMP is
        // sent as LAST_ROW. With an empty list it is left out.
        param.put("SELF_USER_ID", app.getUserInfo().USER_ID);
        // 如果append为true且列表不为空，则将列表中最后一条记录的时间戳传给服务器
        if (append && items.size() > 0)
            param.put("LAST_ROW", items.get(items.size() - 1).ORDER_TIMESTAMP);
        MeetingListCallback callback = new MeetingListCallback(this, append);
        client.request(getString(R.string.url_tutor_meet_finish), param, callback, activity.pageName);

    }
}
