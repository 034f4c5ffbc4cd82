/*
 * Bridges a view click into InvestProjectActivity through the activity reference given at
 * construction; all the work happens in the activity.
 */
package telvevex.com.tutortrain.invest;

import android.view.View;

/**
 * Forwards any click to activity.invest(). Which view was clicked is ignored.
 */
class InvestProjectInvestClickListener implements View.OnClickListener {
    final InvestProjectActivity activity;

    InvestProjectInvestClickListener(InvestProjectActivity activity) {this.activity=activity;}

    @Override
    public void onClick(View view) {
        activity.invest();
    }
}
