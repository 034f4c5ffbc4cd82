/*
 * Applies one page of tutors to TutorFragment. The DATA.ITEMS array is cut out with org.json and
 * read by Gson into TutorEntity objects, and the last one's timestamp is kept in lastRow.
 * reloadFromStart picks the mode: a reload clears the list and stops the refresh spinner and
 * header progress, while a follow-on page only ends the load-more state. Both outcomes dismiss the
 * loading dialog first.
 */
package telvevex.com.tutortrain.tutor;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

class TutorListCallback implements ApiClient.ResponseCallback {
    final TutorFragment fragment;

    TutorListCallback(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        fragment.loadingDialog.dismiss();
        if (fragment.reloadFromStart) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.headerProgress.setVisibility(View.GONE);
        } else {
            fragment.swipeRefreshLayout.setLoadMore(false);
        }
        Toast.makeText(fragment.getContext(), errMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String responseBody) {
        fragment.loadingDialog.dismiss();

        try {
            JSONObject object = new JSONObject(responseBody);
            JSONObject dataObject = object.getJSONObject("DATA");
            JSONArray jsonArray = dataObject.getJSONArray("ITEMS");
            Gson gson = new Gson();
            ArrayList<TutorEntity> addItems = gson.fromJson(jsonArray.toString(),
                    new TutorListTypeToken(this).getType());

            if (addItems.size() != 0) {
                fragment.lastRow = addItems.get(addItems.size() - 1).getTimeStamp();
            }
            if (fragment.reloadFromStart) {
                // Clearing waits until parsing has succeeded, so a bad body keeps the previous
                // tutors.
                fragment.tutors.clear();
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.headerProgress.setVisibility(View.GONE);
            } else {
                fragment.swipeRefreshLayout.setLoadMore(false);
            }
            fragment.tutors.addAll(addItems);
            fragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // Routing a parse error through onFailure with code -1 resets the same spinner state
            // and shows the parser's message.
            onFailure(-1, e.getMessage());
        }
    }
}
