/*
 * Opens a stage screen for a tapped row in the student's finished list, choosing the activity by
 * ORDER_STATUS alone. Each handled status builds its own intent, attaches the entity under
 * "ITEMSEntity" and starts it from the owning fragment. Statuses outside the listed cases open
 * nothing, and no branch adds an identity extra.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.content.Intent;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.aboutme.meet.StudentCancelActivity;
import telvevex.com.tutortrain.aboutme.meet.StudentMeetFiveActivity;
import telvevex.com.tutortrain.aboutme.meet.StudentMeetThreeActivity;
import telvevex.com.tutortrain.aboutme.meet.StudentMeetTwoActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorStudentMeetSixActivity;
import telvevex.com.tutortrain.aboutme.meet.adapter.GoingOnRecyclerAdapter;

class StudentCompleteItemClickListener implements GoingOnRecyclerAdapter.OnGoingItemListener {
    final StudentCompleteFragment fragment;


    StudentCompleteItemClickListener(StudentCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, GoingOnMeetingEntity.DATAEntity.ITEMSEntity item) {
        // 跳转到各个阶段
        Intent intent;
        // ORDER_STATUS must be non-null, since switching on a null String throws
        // NullPointerException.
        switch (item.ORDER_STATUS) {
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
            // Here "P" opens StudentMeetFiveActivity, whereas the in-progress and evaluation lists
            // send "P" to TutorStudentMeetFourActivity.
            case "P":
                intent = new Intent(fragment.getActivity(), StudentMeetFiveActivity.class);
                intent.putExtra("ITEMSEntity", item);
                fragment.startActivity(intent);
                break;
            // "V" opens TutorStudentMeetSixActivity, the screen the tutor's finished list also
            // uses for "S" and "V".
            case "V":
                intent = new Intent(fragment.getActivity(), TutorStudentMeetSixActivity.class);
                intent.putExtra("ITEMSEntity", item);
                fragment.startActivity(intent);
                break;
            // "C" opens StudentCancelActivity, the same target the tutor's finished list picks for
            // "C".
            case "C":
                intent = new Intent(fragment.getActivity(), StudentCancelActivity.class);
                intent.putExtra("ITEMSEntity", item);
                fragment.startActivity(intent);
                break;
        }

    }
}
