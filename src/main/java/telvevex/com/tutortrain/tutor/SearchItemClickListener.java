/*
 * Opens TutorDetailActivity for a tutor tapped in TutorSearchActivity's results. It passes a
 * TutorEntity built from the row's labels, user id, real name and picture.
 */
package telvevex.com.tutortrain.tutor;

import android.content.Intent;
import android.widget.ImageView;

import telvevex.com.tutortrain.tutor.adapter.TutorRecentlyRecyclerAdapter;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;
import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

class SearchItemClickListener implements TutorRecentlyRecyclerAdapter.ItemClickListener {

    final TutorSearchActivity activity;

    SearchItemClickListener(TutorSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TutorRecentlyEntity.DATAEntity.ITEMSEntity item, ImageView imageView) {
        // 打开教师详情页面
        Intent intent = new Intent(activity.getApplication(), TutorDetailActivity.class);
        intent.putExtra("tutorEntity", new TutorEntity(item.LABELS,item.USER_ID,item.REALNAME,item.PICTURE));
        // The intent is built with the application context but started from the activity, so the
        // result for 1006 returns to TutorSearchActivity.
        activity.startActivityForResult(intent, 1006);
    }

}
