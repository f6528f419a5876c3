package com.bravenia.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * The launcher: the welcome picture fades in, then WelcomeAnimationListener opens the guide on a
 * first run and the main tabs after it.
 */
public class Welcome_Activity extends Activity {

	static DHApplication app;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		context = this;
		app = (DHApplication) getApplicationContext();
		View welcome = findViewById(R.id.welcome_image);
		welcome.post(new StatusBarRunnable(this));
		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(2000);
		animation.setAnimationListener(new WelcomeAnimationListener(this));
		welcome.startAnimation(animation);
	}
}
