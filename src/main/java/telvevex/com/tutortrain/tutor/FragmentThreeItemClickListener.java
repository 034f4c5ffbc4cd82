/*
 * Opens TutorDetailActivity for a tutor row tapped in TutorFragmentThree. It passes a TutorEntity
 * built from the row's labels, user id, real name and picture under the "tutorEntity" extra.
 */
package telvevex.com.tutortrain.tutor;

import android.content.Intent;
import android.widget.ImageView;

import telvevex.com.tutortrain.tutor.adapter.TutorRecyclerThreeAdapter;
import telvevex.com.tutortrain.tutor.entity.TutorEntity;
import telvevex.com.tutortrain.tutor.entity.TutorRecentlyEntity;

class FragmentThreeItemClickListener implements TutorRecyclerThreeAdapter.ItemClickListener {
    final TutorFragmentThree fragment;

    FragmentThreeItemClickListener(TutorFragmentThree fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(TutorRecentlyEntity.DATAEntity.ITEMSEntity item, ImageView imageView) {
        // 打开教师详情页面
        Intent intent = new Intent(fragment.getActivity(), TutorDetailActivity.class);
        intent.putExtra("tutorEntity", new TutorEntity(item.LABELS,item.USER_ID,item.REALNAME,item.PICTURE));
        // Launched from the host activity, not the fragment, so the result for 1006 is delivered
        // to the activity's onActivityResult.
        fragment.getActivity().startActivityForResult(intent, 1006);
    }

}
