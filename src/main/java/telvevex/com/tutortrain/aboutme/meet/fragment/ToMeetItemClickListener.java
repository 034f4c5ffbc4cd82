/*
 * Routes a tap on a to-meet row to a screen chosen by ORDER_TYPE alone. It then attaches the
 * tapped entity under "ITEMSEntity" and starts the screen from the owning fragment.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.content.Intent;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.aboutme.meet.TutorStudentMeetFourActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorTrainingTwoActivity;
import telvevex.com.tutortrain.aboutme.meet.adapter.ApplyingForRecyclerAdapter;

class ToMeetItemClickListener implements ApplyingForRecyclerAdapter.OnApplyItemListener {
    final ToMeetFragment fragment;

    ToMeetItemClickListener(ToMeetFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(int position, GoingOnMeetingEntity.DATAEntity.ITEMSEntity item) {
        Intent intent = null;
        // ORDER_TYPE must be non-null, as a switch on a null String throws NullPointerException.
        switch (item.ORDER_TYPE) {
            case "DT":
                intent = new Intent(fragment.getActivity(), TutorStudentMeetFourActivity.class);
                // The identity extra is the char 't', so the receiver reads it with getCharExtra;
                // "CR" sets no identity.
                intent.putExtra("identity", 't');
                break;
            case "TR":
                intent = new Intent(fragment.getActivity(), TutorStudentMeetFourActivity.class);
                intent.putExtra("identity", 't');
                break;
            case "CR":
                intent = new Intent(fragment.getActivity(), TutorTrainingTwoActivity.class);
                break;
        }
        assert intent != null;
        intent.putExtra("ITEMSEntity", item);
        fragment.startActivity(intent);
    }
}
