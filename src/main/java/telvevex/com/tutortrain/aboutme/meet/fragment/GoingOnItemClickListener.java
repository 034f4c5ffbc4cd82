/*
 * Opens the stage screen for a tapped in-progress row. The screen is chosen first by ORDER_STATUS
 * and, for "AA" and "A", then by ORDER_TYPE. Every branch builds its own intent, attaches the
 * entity under "ITEMSEntity" and starts it from the owning fragment. A status outside the listed
 * cases opens nothing.
 */
package telvevex.com.tutortrain.aboutme.meet.fragment;

import android.content.Intent;

import telvevex.com.tutortrain.aboutme.meet.Entity.GoingOnMeetingEntity;
import telvevex.com.tutortrain.aboutme.meet.StudentMeetThreeActivity;
import telvevex.com.tutortrain.aboutme.meet.StudentMeetTwoActivity;
import telvevex.com.tutortrain.aboutme.meet.StudentTrainingThreeActivity;
import telvevex.com.tutortrain.aboutme.meet.TutorStudentMeetFourActivity;
import telvevex.com.tutortrain.aboutme.meet.adapter.GoingOnRecyclerAdapter;

//  recycleview 的item的点击事件监听
class GoingOnItemClickListener implements GoingOnRecyclerAdapter.OnGoingItemListener {
    final GoingOnFragment fragment;


    GoingOnItemClickListener(GoingOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, GoingOnMeetingEntity.DATAEntity.ITEMSEntity item) {
        // 跳转到各个阶段
        Intent intent;
        // ORDER_STATUS must be non-null, and for "AA" or "A" so must ORDER_TYPE, because switching
        // on a null String throws NullPointerException.
        switch (item.ORDER_STATUS) {
            case "AA":
            case "A":
                switch (item.ORDER_TYPE) {
                    case "DT":
                        intent = new Intent(fragment.getActivity(), StudentMeetThreeActivity.class);
                        intent.putExtra("ITEMSEntity", item);
                        fragment.startActivity(intent);
                        break;
                    case "TR":
                        intent = new Intent(fragment.getActivity(), StudentTrainingThreeActivity.class);
                        intent.putExtra("ITEMSEntity", item);
                        fragment.startActivity(intent);
                        break;
                    // Every type other than "TR", "DT" included, ends on StudentMeetThreeActivity,
                    // so only "TR" reaches StudentTrainingThreeActivity.
                    default:
                        intent = new Intent(fragment.getActivity(), StudentMeetThreeActivity.class);
                        intent.putExtra("ITEMSEntity", item);
                        fragment.startActivity(intent);
                        break;
                }
                break;
            case "I":
                intent = new Intent(fragment.getActivity(), StudentMeetTwoActivity.class);
                intent.putExtra("ITEMSEntity", item);
                fragment.startActivity(intent);
                break;
            // "P" alone adds the identity extra, as the char 's'. The receiver therefore reads it
            // with getCharExtra.
            case "P":
                intent = new Intent(fragment.getActivity(), TutorStudentMeetFourActivity.class);
                intent.putExtra("identity", 's');
                intent.putExtra("ITEMSEntity", item);
                fragment.startActivity(intent);
                break;
        }
    }
}
