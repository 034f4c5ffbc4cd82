/*
 * Shows student comments. A successful response is parsed with Gson, and its DATA.ITEMS list is
 * wrapped in a new StudentCommentRecyclerAdapter set on the activity's recyclerView, replacing any
 * earlier adapter. A failure only toasts the message, so whatever list was shown stays.
 */
package telvevex.com.tutortrain.tutor;

import com.google.gson.Gson;

import java.util.List;

import telvevex.com.tutortrain.common.util.ToastUtil;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.tutor.adapter.StudentCommentRecyclerAdapter;
import telvevex.com.tutortrain.tutor.entity.StudentCommentEntity;

class StudentCommentCallback implements ApiClient.ResponseCallback {
    final StudentCommentActivity activity;

    StudentCommentCallback(StudentCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        new ToastUtil().showToast(activity, 0, errMessage);
    }

    @Override
    public void onSuccess(String responseBody) {
        Gson gson = new Gson();
        StudentCommentEntity commentEntity = gson.fromJson(responseBody, StudentCommentEntity.class);
        List<StudentCommentEntity.DATAEntity.ITEMSEntity> items = commentEntity.DATA.ITEMS;

        StudentCommentRecyclerAdapter adapter = new StudentCommentRecyclerAdapter(activity, items);
        // Each response builds a fresh adapter, so nothing from an earlier response is kept or
        // merged.
        activity.recyclerView.setAdapter(adapter);
    }
}
