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
 * 申请中列表Fragment
 */
public class ApplyingForFragment extends Fragment {
    /**
     * 空白视图
     * 下拉刷新布局
     * 是否已加载、是否正在加载标记
     * 订单列表
     * 列表适配器ApplyingForRecyclerAdapter
     */
    View blankView;
    SwipeRefreshLayout refreshLayout;
    private android.os.Handler handler;
    /**
     * Both start false. onResume clears hasLoaded again before every load.
     */
    boolean hasLoaded,isLoading;

    /**
     * Created once in the constructor, not in onCreateView, so loaded orders outlive a recreated
     * view and each new adapter gets this same list.
     */
    List<GoingOnMeetingEntity.DATAEntity.ITEMSEntity> orders;
    ApplyingForRecyclerAdapter adapter;

    private BaseActivity activity;
    private MyApplication app;

    private TextView footerText;
    private View footerProgress;
    private ToastUtil toastHelper;
    /**
     * 构造方法
     * 初始化是否加载、是否正在加载、订单列表、Handler变量
     */
    public ApplyingForFragment() {
        hasLoaded = false;
        isLoading = false;
        orders = new ArrayList<>();
        handler = new Handler();
    }
    /**
     * 实现加载View
     * 从布局文件中获取recyclerView  rec
     * 从布局文件中获取blank_one   blankView
     * 从布局文件中获取swipeRefreshLayout      refreshLayout
     * 设置rec的layout为LinearLayoutManager
     * 定义一个适配器，完成其初始化
     * 用setadapter给rec设置adapter
     * 设置rec的滚动监听器
     * 设置refreshLayout的刷新监听器
     * app是activity.getApplication()
     * 新建toastHelper
     * 加载layout_footer，获取footerText和footerProgress
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_applying_for, container, false);
        RecyclerView rec = (RecyclerView)view.findViewById(R.id.recyclerView);
        blankView = view.findViewById(R.id.blank_one);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rec.setLayoutManager(manager);
        //定义一个适配器
        adapter = new ApplyingForRecyclerAdapter(getContext(), orders, new ApplyingForItemClickListener(this));
        //给rec设置adapter
        rec.setAdapter(adapter);

        //设置rec的滚动监听器
        rec.setOnScrollListener(new ApplyingForScrollListener(this));
        //设置refreshLayout回调
        refreshLayout.setOnRefreshListener(new ApplyingForRefreshListener(this));

        // The host must be a BaseActivity or this cast throws. activity and app are set here and
        // read by loadData, which onResume only calls after onCreateView.
        activity = (BaseActivity)getActivity();
        app = (MyApplication) activity.getApplication();
        toastHelper = new ToastUtil();

        // With a null parent, the footer's root layout params from XML are not applied.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.footer_text_view);
        //加载中的带转的视图
        footerProgress = footerView.findViewById(R.id.footer_pb_view);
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
        // Runs on every resume, so the list is reloaded each time the fragment comes back into
        // view.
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
        // made.
        if (toastHelper != null)
            toastHelper.cancelToast();
        super.onStop();
    }
    /**
     * 定义一个ApiClient 赋值为ApiClient.getInstance(getContext())
     * 定义一个哈希表
     * 将app.getUserInfo中的USER_ID放入表中
     * 如果append为ture且orders不为空
     * 将最后一项的ORDER_TIMESTAMP放入表中
     * 定义一个应答回调ApplyingForRequestCallback
     * 调用client.request
     */
    final void loadData(boolean append) {
        // A load-more waits while a request is out, so the same page is not fetched and appended
        // twice; a reload always goes out.
        if (append && isLoading) return;
        isLoading = true;
        ApiClient client = ApiClient.getInstance(getContext());
        Map<String, String> param = new HashMap<>();
        // The user info must already be set, since its USER_ID is read without a check.
        param.put("SELF_USER_ID", app.getUserInfo().USER_ID);
        // LAST_ROW is the last order's ORDER_TIMESTAMP; with 3 orders it comes from orders.get(2).
        // With no order it is left out, so the request matches a non-refresh one.
        if (append && orders.size() > 0)
            param.put("LAST_ROW", orders.get(orders.size() - 1).ORDER_TIMESTAMP);

        ApplyingForRequestCallback callback = new ApplyingForRequestCallback(this, append);
        client.request(getString(R.string.url_tutor_meet_applying), param, callback, activity.pageName);

    }
}
