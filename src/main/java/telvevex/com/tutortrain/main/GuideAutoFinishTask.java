/*
 * Timer task that opens MainActivity only if, when it fires, the guide pager is still on its last
 * page and the activity is not already finishing.
 */
package telvevex.com.tutortrain.main;

import java.util.TimerTask;

class GuideAutoFinishTask extends TimerTask {
	GuideAutoFinishTask(GuidePageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener.pager.getCurrentItem() == 3 && !listener.guideActivity.isFinishing()) {
			this.listener.guideActivity.openMainActivity();
		}
	}

	final GuidePageChangeListener listener;
}
