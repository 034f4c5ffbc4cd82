/*
 * Handles taps on the financing popup menu, which is always dismissed first. item1 opens
 * ReleaseProjectActivity, while item2 and item3 switch the fragment's projectType filter and
 * reload from the first page. The two labels serve as toggles: a label reading "全部" marks its
 * filter as active, and tapping it again goes back to all projects. At most one filter is on at a
 * time, so turning one on resets the other label to its default text.
 */
package telvevex.com.tutortrain.invest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import telvevex.com.tutortrain.R;

class FinancingMenuClickListener implements View.OnClickListener {
    final FinancingFragment fragment;
    final Activity activity;
    final TextView myFinancingLabel;
    final TextView myInvestLabel;

    FinancingMenuClickListener(FinancingFragment fragment, TextView myFinancingLabel, TextView myInvestLabel, Activity activity)
    {
        this.fragment = fragment;
        this.myFinancingLabel = myFinancingLabel;
        this.myInvestLabel = myInvestLabel;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
        // intent stays null for item2, item3 and any other id, so only item1 starts an activity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.item1:
                intent = new Intent(fragment.getContext(), ReleaseProjectActivity.class);
                break;
            case R.id.item2:
                // toggles between the user's own financing projects and all projects
                if ("全部".equals(myFinancingLabel.getText().toString())) {
                    myFinancingLabel.setText("我的融资");
                    fragment.projectType = FinancingFragment.ProjectType.TYPE_ALL_PROJECT;
                }
                else {
                    myFinancingLabel.setText("全部");
                    // If the invest filter was on, its label is reset so that both labels never
                    // read "全部" at once.
                    if ("全部".equals(myInvestLabel.getText().toString()))
                        myInvestLabel.setText("我的投资");
                    fragment.projectType = FinancingFragment.ProjectType.TYPE_MY_FINANCING;
                }
                // Passing true reloads from the first page, so the list is replaced under the new
                // projectType rather than appended to.
                fragment.loadData(true);
                break;
            case R.id.item3:
                // toggles between the user's own investments and all projects
                if ("全部".equals(myInvestLabel.getText().toString())) {
                    myInvestLabel.setText("我的投资");
                    fragment.projectType = FinancingFragment.ProjectType.TYPE_ALL_PROJECT;
                    fragment.loadData(true);
                }
                else {
                    myInvestLabel.setText("全部");
                    // The same reset as for item2 applies here, the other way round, so turning on
                    // the invest filter turns off the financing one.
                    if ("全部".equals(myFinancingLabel.getText().toString()))
                        myFinancingLabel.setText("我的融资");
                    fragment.projectType = FinancingFragment.ProjectType.TYPE_MY_INVEST;
                    fragment.loadData(true);
                }
                break;
        }
        if (intent != null)
            activity.startActivity(intent);
    }
}
