/*
 * Routes a tap on a row of the tutor's finished list to a screen chosen by ORDER_STATUS. It then
 * attaches the tapped entity under "ITEMSEntity" and starts the screen from the owning fragment.
 * Branches only pick the target class and any branch-specific extras; the shared extra is added
 * once after the switch.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.content.Intent;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.aboutme.meet.StudentCancelActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorMeetThreeActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorMeetTwoActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorStudentMeetSixActivity;
import telvevex.com.tutortrain.aboutme.meet.adapter.ApplyingForRecyclerAdapter;

class TutorCompleteItemClickListener implements ApplyingForRecyclerAdapter.OnApplyItemListener {
    final TutorCompleteFragment fragment;


    TutorCompleteItemClickListener(TutorCompleteFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(int position, GoingOnMeetingEntity.DATAEntity.ITEMSEntity item) {
        Intent intent = null;
        // ORDER_STATUS must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (item.ORDER_STATUS) {
            case "I":
                intent = new Intent(fragment.getActivity(), TutorMeetTwoActivity.class);

                break;
            case "AA":
            case "A":
                intent = new Intent(fragment.getActivity(), TutorMeetThreeActivity.class);

                break;
            // "S" and "V" open the same screen with the char identity 't'. Only "S" also adds the
            // boolean "remarked" as false, so a "V" intent carries no such extra.
            case "S":
                intent = new Intent(fragment.getActivity(), TutorStudentMeetSixActivity.class);
                intent.putExtra("identity", 't');
                intent.putExtra("remarked", false);
                break;
            case "V":
                intent = new Intent(fragment.getActivity(), TutorStudentMeetSixActivity.class);
                intent.putExtra("identity", 't');
                break;
            // "C" opens StudentCancelActivity, the same target the student's finished list uses
            // for "C".
            case "C":
                intent = new Intent(fragment.getActivity(), StudentCancelActivity.class);

                break;
        }
        assert intent != null;
        intent.putExtra("ITEMSEntity", item);
        fragment.startActivity(intent);
    }
}
