package com.bravenia.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.bravenia.cc.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide shown on a first run: three pages; the start button on the third leads to the main
 * tabs.
 */
public class Guide_Activity extends Activity {

	private static final int[] PAGE_COLOURS = { R.color.red_bravenia, R.color.dark_grey,
			R.color.gray_item_dh };
	Context context;
	Button openButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		context = this;
		List pages = new ArrayList();
		for (int colour : PAGE_COLOURS) {
			View page = new View(this);
			page.setBackgroundResource(colour);
			pages.add(page);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
		pager.setAdapter(new ViewPagerAdapter(pages));
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		openButton = (Button) findViewById(R.id.guide_start);
		openButton.setOnClickListener(new GuideStartClickListener(this));
	}
}
