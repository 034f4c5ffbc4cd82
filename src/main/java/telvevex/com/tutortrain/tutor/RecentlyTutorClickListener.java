/*
 * Opens TutorDetailActivity for a tapped recent tutor. It first repacks the item's labels, user
 * id, real name and picture into the TutorEntity that screen takes as "tutorEntity".
 */
package telvevex.com.tutortrain.tutor;

import android.content.Intent;
import android.widget.ImageView;

import telvevex.com.tutortrain.tutor.adapter.TutorRecentlyRecyclerAdapter;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;
import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

class RecentlyTutorClickListener implements TutorRecentlyRecyclerAdapter.ItemClickListener {
    final ItemFragment fragment;

    RecentlyTutorClickListener(ItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(TutorRecentlyEntity.DATAEntity.ITEMSEntity item, ImageView view) {
        TutorEntity tutor = new TutorEntity(item.LABELS, item.USER_ID,
                item.REALNAME, item.PICTURE);

        Intent intent = new Intent(fragment.getActivity(), TutorDetailActivity.class);
        intent.putExtra("tutorEntity", tutor);
        // The activity is started through the hosting activity with request code 1006, so the
        // result comes back to that activity's onActivityResult. TutorItemClickListener uses the
        // same code.
        fragment.getActivity().startActivityForResult(intent, 1006);
    }
}
