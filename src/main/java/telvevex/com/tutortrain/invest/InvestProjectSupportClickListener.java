/*
 * Bridges a view click into InvestProjectActivity through the activity reference given at
 * construction, and does nothing besides that call.
 */
package telvevex.com.tutortrain.invest;

import android.view.View;

/**
 * Forwards any click to activity.support(). Which view was clicked is ignored.
 */
class InvestProjectSupportClickListener implements View.OnClickListener {
    final InvestProjectActivity activity;

    InvestProjectSupportClickListener(InvestProjectActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.support();
    }
}
