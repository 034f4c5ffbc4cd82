/*
 * Shows a tutor's detail list once its data arrives. The response is parsed with Gson into a
 * TutorDetailEntity. The recyclerView then gets a vertical LinearLayoutManager and a
 * TutorDetailRecyclerAdapter built from that entity. A failure only shows a toast through the
 * application context.
 */
package telvevex.com.tutortrain.tutor;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.google.gson.Gson;

import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.adapter.TutorDetailRecyclerAdapter;
import telvevex.com.tutortrain.tutor.entity.TutorDetailEntity;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

/**
 * Builds the tutor detail list from the response; tutor and screenWidth are handed unchanged to the
 * adapter.
 */
class TutorDetailCallback implements ApiClient.ResponseCallback {
    final TutorDetailActivity activity;
    final TutorEntity tutor;
    final int screenWidth;

    TutorDetailCallback(TutorDetailActivity activity, TutorEntity tutor, int screenWidth) {
        this.activity = activity;
        this.tutor = tutor;
        this.screenWidth = screenWidth;
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        Toast.makeText(activity.getApplication(), errMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String responseBody) {
        Gson gson = new Gson();
        TutorDetailEntity entity = gson.fromJson(responseBody, TutorDetailEntity.class);
        // Each success sets a new layout manager, replacing any earlier one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplication());
        activity.recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relaying out itself when items change.
        activity.recyclerView.setHasFixedSize(true);
        TutorDetailRecyclerAdapter adapter = new TutorDetailRecyclerAdapter(activity, entity, tutor, screenWidth);
        activity.recyclerView.setAdapter(adapter);
    }
}
