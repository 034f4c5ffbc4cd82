/*
 * Routes a tap on an applying-for row to a detail screen. The screen is chosen first by the row's
 * ORDER_STATUS and, for "I", then by its ORDER_TYPE. The chosen intent then gets the tapped entity
 * under the "ITEMSEntity" key and is started from the owning fragment.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.content.Intent;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.aboutme.meet.TutorMeetThreeActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorMeetTwoActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorTrainingTwoActivity;
import telvevex.com.tutortrain.aboutme.meet.adapter.ApplyingForRecyclerAdapter;

class ApplyingForItemClickListener implements ApplyingForRecyclerAdapter.OnApplyItemListener {
    final ApplyingForFragment fragment;

    ApplyingForItemClickListener(ApplyingForFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(int position, GoingOnMeetingEntity.DATAEntity.ITEMSEntity item) {
        Intent intent = null;
        // ORDER_STATUS must be non-null, because a switch on a null String throws
        // NullPointerException; for "I" the same holds for ORDER_TYPE.
        switch (item.ORDER_STATUS) {
            case "I":
                switch (item.ORDER_TYPE) {
                    case "DT":
                        intent = new Intent(fragment.getActivity(), TutorMeetTwoActivity.class);
                        break;
                    case "TR":
                        intent = new Intent(fragment.getActivity(), TutorTrainingTwoActivity.class);
                        break;
                    // "TR" and "CR" both open TutorTrainingTwoActivity, so only "DT" leads to
                    // TutorMeetTwoActivity.
                    case "CR":
                        intent = new Intent(fragment.getActivity(), TutorTrainingTwoActivity.class);
                        break;
                }
                break;
            case "AA":
            case "A":
                intent = new Intent(fragment.getActivity(), TutorMeetThreeActivity.class);
                break;
        }
        // The extra and the start call are shared after the switch, so each branch only picks the
        // target class.
        assert intent != null;
        intent.putExtra("ITEMSEntity", item);
        fragment.startActivity(intent);
    }
}
