/*
 * Runs a four-page first-launch guide. onCreate fills a ViewPager with one ImageView per welcome
 * image and keeps four indicator views in the same order, so page index and indicator index always
 * match. GuidePageChangeListener moves the selected indicator using currentPage. Both a tap on the
 * last image (FirstGuideClickListener) and the delayed GuideAutoFinishTask end the guide through
 * openMainActivity.
 */
package telvevex.com.tutortrain.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.main.adapter.GuideViewPagerAdapter;

public class FirstGuideActivity extends AppCompatActivity {

	/**
	 * Index of the page whose indicator is selected; package-visible so GuidePageChangeListener
	 * can read and update it.
	 */
	int currentPage;

	ArrayList<View> indicators;

	/**
	 * Finishes the guide after starting MainActivity so Back does not return to it.
	 */
	final void openMainActivity() {
		Intent it = new Intent(this.getApplication(), MainActivity.class);
		startActivity(it);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_guide);
		ViewPager viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		View one = findViewById(R.id.one);
		View two = findViewById(R.id.two);
		View three = findViewById(R.id.three);
		View four = findViewById(R.id.four);
		ArrayList<View> views = new ArrayList<View>();
		indicators = new ArrayList<View>();
		indicators.add(one);
		indicators.add(two);
		indicators.add(three);
		indicators.add(four);
		int[] resId = new int[]{R.mipmap.welcome_01, R.mipmap.welcome_02, R.mipmap.welcome_03, R.mipmap.welcome_04};
		for (int i = 0; i < resId.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(resId[i]);
			views.add(iv);
		}
		// Only the last image gets a click listener, so a tap leaves the guide only from page 4.
		views.get(views.size() - 1).setOnClickListener(new FirstGuideClickListener(this));
		// Page 0 is shown first, so its indicator starts selected and currentPage starts at 0 to
		// match.
		indicators.get(0).setSelected(true);
		currentPage = 0;
		GuideViewPagerAdapter viewPageAdapter = new GuideViewPagerAdapter(views);
		viewPager.setAdapter(viewPageAdapter);
		viewPager.addOnPageChangeListener(new GuidePageChangeListener(this, viewPager));
	}
}
