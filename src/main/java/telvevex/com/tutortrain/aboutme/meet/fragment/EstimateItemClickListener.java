/*
 * Opens a stage screen for a tapped row in the evaluation list, choosing the activity by
 * ORDER_STATUS alone. Each handled status builds its own intent, attaches the entity under
 * "ITEMSEntity" and starts it from the owning fragment. A status outside the listed cases starts
 * nothing.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.content.Intent;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.aboutme.meet.StudentMeetFiveActivity;
import telvevex.com.tutortrain.aboutme.meet.StudentMeetThreeActivity;
import telvevex.com.tutortrain.aboutme.meet.StudentMeetTwoActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorStudentMeetFourActivity;
import telvevex.com.tutortrain.aboutme.meet.adapter.GoingOnRecyclerAdapter;

class EstimateItemClickListener implements GoingOnRecyclerAdapter.OnGoingItemListener {
    final EstimateFragment fragment;


    EstimateItemClickListener(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, GoingOnMeetingEntity.DATAEntity.ITEMSEntity item) {

        // 跳转到各个阶段
        Intent intent;
        // ORDER_STATUS must be non-null, since switching on a null String throws
        // NullPointerException.
        switch (item.ORDER_STATUS) {
            // "AA" falls through to "A", so both statuses open StudentMeetThreeActivity.
            case "AA":
            case "A":
                intent = new Intent(fragment.getActivity(), StudentMeetThreeActivity.class);
                intent.putExtra("ITEMSEntity", item);
                fragment.startActivity(intent);
                break;
            case "I":
                intent = new Intent(fragment.getActivity(), StudentMeetTwoActivity.class);
                intent.putExtra("ITEMSEntity", item);
                fragment.startActivity(intent);
                break;
            // Only "P" and "S" add the identity extra. It is the char 's', so the receiving side
            // must read it with getCharExtra, not as a String.
            case "P":
                intent = new Intent(fragment.getActivity(), TutorStudentMeetFourActivity.class);
                intent.putExtra("identity", 's');
                intent.putExtra("ITEMSEntity", item);
                fragment.startActivity(intent);
                break;

            case "S":
                intent = new Intent(fragment.getActivity(), StudentMeetFiveActivity.class);
                intent.putExtra("identity", 's');
                intent.putExtra("ITEMSEntity", item);
                fragment.startActivity(intent);
                break;
        }
    }
}
