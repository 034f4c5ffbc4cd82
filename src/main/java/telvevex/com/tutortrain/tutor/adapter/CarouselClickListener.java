/*
 * Opens the tutor detail screen for a tapped carousel page. The page's Integer tag becomes an
 * index into the adapter's carouselItems, and that item's fields are packed into a TutorEntity,
 * which is sent with startActivityForResult.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.content.Intent;
import android.view.View;

import telvevex.com.tutortrain.tutor.TutorDetailActivity;
import telvevex.com.tutortrain.tutor.entity.TutorCarousel;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;

/**
 * cn: 轮播图片监听器
 */
class CarouselClickListener implements View.OnClickListener {
    final TutorRecyclerThreeAdapter adapter;

    CarouselClickListener(TutorRecyclerThreeAdapter tutorRecyclerThreeAdapter) {
        adapter = tutorRecyclerThreeAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer page position, or the unboxing cast throws. With 3 items,
        // tag 0 maps to item 2, tags 4 and 5 map to item 0, and tag 2 maps to item 1.
        int index = (int) v.getTag();
        if (index == 0) {
            index = adapter.carouselItems.size() - 1;
        } else if (index == adapter.carouselItems.size() + 1 || index == adapter.carouselItems.size() + 2) {
            index = 0;
        } else {
            index = index - 1;
        }

        Intent intent = new Intent(adapter.activity, TutorDetailActivity.class);
        TutorCarousel.DATAEntity.ITEMEntity item = adapter.carouselItems.get(index);
        intent.putExtra("tutorEntity", new TutorEntity(item.LABELS, item.USER_ID, item.REALNAME, item.PICTURE));
        adapter.activity.startActivityForResult(intent, 1006);
    }
}
