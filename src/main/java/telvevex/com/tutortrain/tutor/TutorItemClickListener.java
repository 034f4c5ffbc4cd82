/*
 * Opens TutorDetailActivity for a tapped tutor, passing the TutorEntity as "tutorEntity" and
 * animating the tapped image across as a shared element.
 */
package telvevex.com.tutortrain.tutor;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;

import telvevex.com.tutortrain.tutor.adapter.TutorRecyclerAdapter;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

class TutorItemClickListener implements TutorRecyclerAdapter.ItemClickListener {
    final TutorFragment fragment;

    TutorItemClickListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(TutorEntity item, ImageView view) {
        //共享元素动画
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(fragment.getActivity(), new Pair<View, String>(view, "image"));

        Intent intent = new Intent(fragment.getActivity(), TutorDetailActivity.class);
        intent.putExtra("tutorEntity", item);
        // Request code 1006 returns the result to the hosting activity. ActivityCompat drops the
        // options on platform versions without transition support.
        ActivityCompat.startActivityForResult(fragment.getActivity(),
                intent, 1006, options.toBundle());
    }
}
