/*
 * Sends the cancel or refund request for one order row when its cancel button is tapped. The
 * adapter chooses the endpoint as a string resource and hands it in with the order. The click
 * builds a JSON body of the order, applicant and teacher IDs and passes the reply to
 * CancelResponseListener, which drops the row on success.
 */
package telvevex.com.tutortrain.aboutme.meet.adapter;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;

class ApplyCancelListener implements View.OnClickListener {
    final GoingOnMeetingEntity.DATAEntity.ITEMSEntity item;
    final ApplyingForRecyclerAdapter.SimpleViewHolder holder;
    final int stringRes;
    final ApplyingForRecyclerAdapter adapter;

    ApplyCancelListener(ApplyingForRecyclerAdapter adapter, GoingOnMeetingEntity.DATAEntity.ITEMSEntity item, int stringRes, ApplyingForRecyclerAdapter.SimpleViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.stringRes = stringRes;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        JSONObject params = new JSONObject();
        try {
            params.put("ORDER_ID", item.ORDER_ID);
            // The applicant's ID goes out as SELF_USER_ID. With org.json, putting a null value
            // removes the key, so a missing ID is left out of the body.
            params.put("SELF_USER_ID", item.APPLICANT_USER_ID);
            params.put("TEACHER_USER_ID", item.TEACHER_USER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // stringRes resolves to the request URL; the last argument is a tag string handed to
        // requestJson.
        adapter.apiClient.requestJson(adapter.context.getString(stringRes), params, new CancelResponseListener(this), "ApplyingForRecyclerAdapter");
    }
}
