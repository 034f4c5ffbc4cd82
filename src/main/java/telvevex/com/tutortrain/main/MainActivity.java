/*
 * Hosts the three main tabs (tutor, financing, about me) in a ViewPager and handles Back, version
 * checks and push registration. onCreate must call initViews before initFragments, because
 * initFragments uses viewPager. Tab taps go through tabClick and swipes through
 * MainPageChangeListener; both keep currentTab pointing at the selected tab view. The server's
 * version response goes to UpdateCheckCallback. showUpdateDialog and startUpdateService are
 * package-visible so update handling outside this class can reach them.
 */
package telvevex.com.tutortrain.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushManager;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.AboutMeFragment;
import telvevex.com.tutortrain.common.BaseActivity;
import telvevex.com.tutortrain.common.util.DialogUtil;
import telvevex.com.tutortrain.core.ApiClient;
import telvevex.com.tutortrain.invest.FinancingFragment;
import telvevex.com.tutortrain.main.adapter.MainPagerViewAdapter;
import telvevex.com.tutortrain.main.service.UpdateAPKService;
import telvevex.com.tutortrain.tutor.TutorFragmentThree;

public class MainActivity extends BaseActivity {

	/**
	 * The tab view currently marked selected; it starts as tutorTab and is swapped by tabClick and
	 * MainPageChangeListener.
	 */
	View currentTab = null;
	View aboutMeTab;
	View projectTab;
	View tutorTab;
	private ViewPager viewPager;
	/**
	 * Time of the last Back press that showed the exit prompt; 0 means there has been none yet.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Returns the installed versionName of this package, or an empty string if the package lookup
	 * throws NameNotFoundException.
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	private void initViews() {
		this.aboutMeTab = findViewById(R.id.tab_aboutme);
		this.projectTab = findViewById(R.id.tab_project);
		this.tutorTab = findViewById(R.id.tab_tutor);
		this.viewPager = (ViewPager) findViewById(R.id.viewPager);
		// Page 0 is the tutor fragment, so the tutor tab starts selected to match
		// setCurrentItem(0).
		currentTab = tutorTab;
		if (currentTab != null) {
			currentTab.setSelected(true);
		}
	}

	void startUpdateService(String url) {
		Intent it = new Intent(MainActivity.this.getApplication(),
				UpdateAPKService.class);
		// UpdateAPKService reads the download URL under the apkDownloadAddress extra.
		it.putExtra("apkDownloadAddress", url);
		startService(it);
	}

	final void showUpdateDialog(String version, final String url,
			int updateType, String updateDetail) {
		StringBuilder sb = new StringBuilder();
		// The dialog title is the new-version label followed by the version string.
		sb.append("新版本:");
		sb.append(version);
		// updateType 1 shows a confirm-only dialog whose confirm starts the download. 0 shows a
		// choice dialog that downloads only if the user confirms. 2 shows an informational dialog
		// and starts the download at once. Any other value shows nothing.
		switch (updateType) {
		case 1:
			DialogUtil.showUpgradeConfirmDialog(this, sb.toString(),
					updateDetail, new ForcedUpdateListener(this, url))
					.show();
			break;
		case 0:
			DialogUtil.showUpgradeChooseDialog(this, sb.toString(),
					updateDetail, new OptionalUpdateListener(this, url)).show();
			break;
		case 2:
			DialogUtil.showUpgradeDialog(this, sb.toString(), updateDetail)
					.show();
			startUpdateService(url);
			break;
		}
	}

	private void initFragments() {
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		// Order matters: indices 0, 1 and 2 must match the tab mapping used by tabClick and
		// MainPageChangeListener.
		fragments.add(new TutorFragmentThree());
		FinancingFragment investmentFragment = new FinancingFragment();
		fragments.add(investmentFragment);
		AboutMeFragment aboutMeFragment = new AboutMeFragment();
		fragments.add(aboutMeFragment);
		FragmentManager fm = getSupportFragmentManager();
		MainPagerViewAdapter mainPagerViewAdapter = new MainPagerViewAdapter(
				fm, fragments);
		this.viewPager.setAdapter(mainPagerViewAdapter);
		this.viewPager.setOffscreenPageLimit(0);
		this.viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
		this.viewPager.setCurrentItem(0);

		// The version check and push registration run on every onCreate, after the pager is set
		// up.
		checkVersion(MainActivity.getVersionName(this.getApplicationContext()));
		XGPushManager.registerPush(this.getApplicationContext());
	}

	private void checkVersion(String versionName) {
		ApiClient.ResponseCallback callback = new UpdateCheckCallback(this, versionName);
		apiClient.get(getString(R.string.url_version), null,
				callback, pageName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Request code 1006 switches to the about-me page.
			if (requestCode == 1006) {
				this.viewPager.setCurrentItem(2, false);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		long now = System.currentTimeMillis();
		// Example: a press at t=10000 shows the prompt and records 10000. A second press at
		// t=12000 is within 3000 ms and exits; one at t=14000 would show the prompt again and
		// restart the window.
		if (now - this.lastBackPressTime > 3000) {
			Toast.makeText(MainActivity.this.getApplicationContext(),
					"再次点击退出！！", Toast.LENGTH_LONG).show();
			this.lastBackPressTime = now;
		} else {
			// RongIM is disconnected before the activity closes on the confirmed exit.
			RongIMClient.getInstance().disconnect(true);
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		initFragments();
	}

	/**
	 * Handler for the three tab views; tapping the already selected tab does nothing. currentTab
	 * is updated before setCurrentItem, so when MainPageChangeListener fires it deselects and then
	 * reselects the same new tab, leaving one tab selected.
	 */
	public void tabClick(View v) {
		int currentId = currentTab.getId();
		int id = v.getId();
		if (currentId != id) {
			currentTab.setSelected(false);
			v.setSelected(true);
			switch (id) {
			case R.id.tab_tutor:
				currentTab = this.tutorTab;
				this.viewPager.setCurrentItem(0, true);
				break;
			case R.id.tab_project:
				currentTab = this.projectTab;
				this.viewPager.setCurrentItem(1, true);
				break;
			case R.id.tab_aboutme:
				currentTab = this.aboutMeTab;
				this.viewPager.setCurrentItem(2, true);
				break;
			}
		}
	}
}
