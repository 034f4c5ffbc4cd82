package telvevex.com.tutortrain.invest;

import android.view.View;

/**
 * Title-tab click handler: a null or empty USER_ID opens the login screen, and otherwise the
 * fragment's menu popup is shown below the tab.
 */
class TitleMenuClickListener implements View.OnClickListener {
    final FinancingFragment fragment;

    TitleMenuClickListener(FinancingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.userInfo.USER_ID == null || fragment.userInfo.USER_ID.isEmpty())
            fragment.startLogin();
        else fragment.showPopupWindow(v);
    }
}
