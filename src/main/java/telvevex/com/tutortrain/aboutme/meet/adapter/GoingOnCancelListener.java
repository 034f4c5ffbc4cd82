/*
 * Click handler for one going-on meeting row that sends a cancel or refund request; which one
 * depends on the URL string resource given at construction. onClick builds a JSON body from the
 * row's entity and posts it through the adapter's ApiClient, and GoingOnCancelCallback handles the
 * answer. That callback later reads this listener's adapter and entity fields to remove the row.
 */
package telvevex.com.tutortrain.aboutme.meet.adapter;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;

/**
 * GoingOnRecyclerAdapter的点击监听类GoingOnCancelListener 实现View.OnClickListener
 * 重写OnClick方法
 */
class GoingOnCancelListener implements View.OnClickListener{
    final GoingOnRecyclerAdapter adapter;
    final GoingOnMeetingEntity.DATAEntity.ITEMSEntity entity;
    /**
     * String resource id of the request URL (cancel or refund): onClick passes it to getString to
     * get the URL.
     */
    final int urlRes;
    final GoingOnRecyclerAdapter.SimpleViewHolder holder;

    /**
     * 构造方法
     * 传入GoingOnRecyclerAdapter的this
     * 会面项实体
     * 请求地址的字符串资源id
     * SimpleViewHolder
     */
    GoingOnCancelListener(GoingOnRecyclerAdapter adapter, GoingOnMeetingEntity.DATAEntity.ITEMSEntity entity, int urlRes, GoingOnRecyclerAdapter.SimpleViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.urlRes = urlRes;
        this.holder = holder;
    }

    /**
     * 接口方法
     * 点击处理
     * 新建JsonObject，设置ORDER_ID、SELF_USER_ID、TEACHER_USER_ID
     * 调用ApiClient的requestJson方法，使用GoingOnCancelCallback处理应答
     */
    @Override
    public void onClick(View view) {
        JSONObject object = new JSONObject();
        // A JSONException is only logged, and the request is still sent with the keys put before
        // it.
        try {
            object.put("ORDER_ID", entity.ORDER_ID);
            // The applicant's user id is sent under the SELF_USER_ID key.
            object.put("SELF_USER_ID", entity.APPLICANT_USER_ID);
            object.put("TEACHER_USER_ID", entity.TEACHER_USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The URL is resolved from urlRes at click time through the adapter's context.
        adapter.apiClient.requestJson(adapter.context.getString(urlRes), object, new GoingOnCancelCallback(this),
                "ApplyingForRecyclerAdapter");
    }
}
