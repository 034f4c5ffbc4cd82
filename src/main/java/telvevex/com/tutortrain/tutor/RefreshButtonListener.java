package telvevex.com.tutortrain.tutor;

import android.view.View;

/**
 * 刷新按钮事件监听器
 */
class RefreshButtonListener implements View.OnClickListener {
    final TutorFragment fragment;

    RefreshButtonListener(TutorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This listener only calls showNormalLayout and requests no data itself.
        fragment.showNormalLayout();
    }
}
