/*
 * Builds a settings-style row in code: a white RelativeLayout holding a left group with the title
 * and an optional icon, and a right group with an arrow, text or round image. buildItem picks one
 * of five layouts by type; setView, setIconText and setTextItem call it with types 1, 2 and 4 or
 * 5. The later setters change parts that buildItem made, so they work only after a build whose
 * type created that part: setRightText needs type 4 or 5, setRightImg needs type 3. setSubTitle
 * adds grey text placed right of the left group through its view id 1.
 */
package com.bravenia.cc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.imageservice.ImageFetcher;
import com.bravenia.cc.ui.RoundImageView;

public class Item_Dh extends LinearLayout {
	private RelativeLayout container;
	private View divider;
	private Context context;
	private DHApplication app;
	private TextView leftText, rightText, subTitle;
	private RoundImageView rightImage;
	private LinearLayout leftLayout, rightLayout;
	private ImageView leftIcon;
	private ImageFetcher imageLoader;
	private ImageView arrow;

	/**
	 * Both constructors create only the empty white container; nothing shows until a build method
	 * runs.
	 */
	public Item_Dh(Context context) {
		super(context);
		this.context = context;
		app = (DHApplication) context.getApplicationContext();
		container = new RelativeLayout(context);
		container.setBackgroundColor(Color.WHITE);
		this.addView(container);
	}

	public Item_Dh(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		app = (DHApplication) context.getApplicationContext();
		container = new RelativeLayout(context);

		container.setBackgroundColor(Color.WHITE);

		this.addView(container);
	}

	/**
	 * Adds a second 1-unit line pinned to the bottom and makes it the one hideDivider hides; the
	 * line buildItem adds has no bottom rule.
	 */
	public void addDivider() {
		divider = new View(context);
		RelativeLayout.LayoutParams layout_lines = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) DisplayUtil.scaleForWidth(app,
						1));
		divider.setBackgroundColor(getResources().getColor(R.color.line_black));
		layout_lines.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		divider.setLayoutParams(layout_lines);

		container.addView(divider);

	}

	public void setIconText(int iconResId,int titleID){
		// Type 2 with an empty value: icon and title on the left, arrow on the right.
		buildItem(2,titleID,iconResId,"");
	}
	/**
	 * 构建不同类型item条目
	 */
	public void buildItem(int type, int titleId, int iconResId, String value) {

		// Each call adds fresh views to the same container without removing earlier ones, so a row
		// should be built once; its height is fixed at 90 design units.
		LayoutParams layout_con = new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) DisplayUtil.scaleForWidth(app, 90));
		container.setLayoutParams(layout_con);

		divider = new View(context);
		LinearLayout.LayoutParams layout_divider = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) DisplayUtil.scaleForWidth(app,
						1));
		divider.setBackgroundColor(getResources().getColor(R.color.line_black));
		divider.setLayoutParams(layout_divider);
		container.addView(divider);

		leftLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams layout_left = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				(int) DisplayUtil.scaleForWidth(app,50));
		layout_left.leftMargin = (int) DisplayUtil.scaleForWidth(app,20);
		layout_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layout_left.addRule(RelativeLayout.CENTER_VERTICAL);
		leftLayout.setLayoutParams(layout_left);
		// Id 1 is the anchor setSubTitle uses for RIGHT_OF, so no other child of the container may
		// share it.
		leftLayout.setId(1);
		leftLayout.setOrientation(HORIZONTAL);
		leftLayout.setGravity(Gravity.CENTER);
		
		rightLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams layout_right = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				(int) DisplayUtil.scaleForWidth(app,50));
		layout_right.rightMargin = (int) DisplayUtil.scaleForWidth(app,30);
		layout_right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout_right.addRule(RelativeLayout.CENTER_VERTICAL);
		rightLayout.setOrientation(HORIZONTAL);
		rightLayout.setLayoutParams(layout_right);
		rightLayout.setGravity(Gravity.CENTER);

		leftText = new TextView(context);
		LinearLayout.LayoutParams layout_leftText = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftText.setLayoutParams(layout_leftText);
		// titleId is a string resource id, resolved by setText(int).
		leftText.setText(titleId);

		
		// The arrow is made for every type, even 5 where it is never added, so setArrow and
		// setArrowSize still work there without showing anything.
		arrow = new ImageView(context);
		LinearLayout.LayoutParams layout_arrow = new LinearLayout.LayoutParams(
				(int) DisplayUtil.scaleForWidth(app,15),
				(int) DisplayUtil.scaleForWidth(app,25));

		arrow.setBackgroundResource(R.drawable.goto_black);
		arrow.setLayoutParams(layout_arrow);

		// A type outside 1 to 5 adds nothing to either group, leaving two empty groups in the row.
		switch (type) {
		case 1:// 左文字，右箭头
			leftLayout.addView(leftText);
			rightLayout.addView(arrow);
			break;
		case 2:// 左有1个icon
			// Changing the margin after setLayoutParams still applies, because the view holds this
			// same params object and is laid out later.
			layout_leftText.leftMargin=(int) DisplayUtil.scaleForWidth(app,25);
			leftIcon = new ImageView(context);
			LinearLayout.LayoutParams layout_bit = new LinearLayout.LayoutParams(
					(int) DisplayUtil.scaleForWidth(app,50),
					(int) DisplayUtil.scaleForWidth(app,50));

			layout_bit.gravity=Gravity.CENTER;
			leftIcon.setBackgroundResource(iconResId);
			leftIcon.setLayoutParams(layout_bit);
			leftLayout.addView(leftIcon);
			leftLayout.addView(leftText);
			rightLayout.addView(arrow);

			break;
		case 3:// 右有1个RoundImageView
			rightImage = new RoundImageView(context);
			LinearLayout.LayoutParams layout_image = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layout_image.gravity = Gravity.CENTER;
			layout_image.rightMargin = (int) DisplayUtil.scaleForWidth(app,10);
			rightImage.setLayoutParams(layout_image);

			// value is the image URL here; the fetcher is kept so setRightImg(String) can load
			// later images the same way.
			imageLoader = new ImageFetcher(context);
			imageLoader.loadImage(value, rightImage, "50");
			leftLayout.addView(leftText);
			rightLayout.addView(rightImage);
			rightLayout.addView(arrow);
			break;
		case 4:// 右有text
			rightText = new TextView(context);
			LinearLayout.LayoutParams layout_rightText = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layout_rightText.rightMargin = (int) DisplayUtil.scaleForWidth(app,10);
			rightText.setTextColor(getResources().getColor(R.color.black));
			rightText.setLayoutParams(layout_rightText);
			rightText.setText(value);
			leftLayout.addView(leftText);
			rightLayout.addView(rightText);
			rightLayout.addView(arrow);
			break;
		case 5:// 右有text,无箭头
			// Type 5 gives the right text no layout params or margin of its own, and shows no
			// arrow.
			rightText = new TextView(context);
			rightText.setTextColor(getResources().getColor(R.color.black));
			rightText.setText(value);

			leftLayout.addView(leftText);
			rightLayout.addView(rightText);
			break;
		}

		container.addView(leftLayout);
		container.addView(rightLayout);
	}

	/**
	 * 右侧带文字的item，可选是否显示箭头
	 */
	public void setTextItem(int tittle, String value, boolean hasArrow) {

		if (hasArrow) {
			buildItem(4, tittle, 0, value);
		} else {
			buildItem(5, tittle, 0, value);
		}

	}

	public void setArrowSize(int w, int h) {
		LinearLayout.LayoutParams layout_params = (LinearLayout.LayoutParams) arrow
				.getLayoutParams();
		layout_params.width = (int) DisplayUtil.scaleForWidth(app,w);
		layout_params.height = (int) DisplayUtil.scaleForWidth(app,h);

		arrow.setLayoutParams(layout_params);
	}
	public String getLeftText() {
		// Throws NullPointerException before any build, since leftText is made only by buildItem.
		return leftText.getText().toString().trim();
	}

	public String getRightText() {
		// rightText exists only after type 4 or 5; other types leave it null.
		return rightText.getText().toString().trim();
	}

	public void setArrow(int resid) {
		arrow.setBackgroundResource(resid);
	}

	public void setBackC(int resid) {
		// Takes a colour resource id; setBackD below takes a drawable resource id.
		container.setBackgroundColor(getResources().getColor(resid));
	}

	public void setBackD(int resid) {
		container.setBackgroundResource(resid);
	}

	public void setRightImg(int resid) {
		rightImage.setBackgroundResource(resid);
	}

	public void setRightImg(Bitmap bit) {
		rightImage.setImageBitmap(bit);
	}

	public void setRightImg(String url) {
		// imageLoader is made only by type 3, like rightImage, so both setRightImg forms above and
		// this one need that type.
		imageLoader.loadImage(url, rightImage, "50");
	}

	public void setRightText(int tittle) {
		rightText.setText(tittle);
	}

	public void setRightText(String value) {
		rightText.setText(value);
	}

	public void setSubTitle(int subTittle) {
		// Each call adds another TextView, so calling twice stacks two subtitles in the same spot.
		subTitle = new TextView(context);
		RelativeLayout.LayoutParams layout_subText = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout_subText.addRule(RelativeLayout.RIGHT_OF, 1);

		layout_subText.addRule(RelativeLayout.CENTER_VERTICAL);
		subTitle.setLayoutParams(layout_subText);
		subTitle.setTextColor(Color.GRAY);
		subTitle.setText(subTittle);
		container.addView(subTitle);
	}

	public void setSubTitle(String value) {
		subTitle = new TextView(context);
		RelativeLayout.LayoutParams layout_subText = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout_subText.addRule(RelativeLayout.RIGHT_OF, 1);
		layout_subText.addRule(RelativeLayout.CENTER_VERTICAL);
		subTitle.setLayoutParams(layout_subText);
		subTitle.setTextColor(Color.GRAY);
		subTitle.setText(value);
		container.addView(subTitle);
	}

	/**
	 * Hides the divider of the row built last.
	 */
	public void hideDivider() {
		// Hides whichever divider was made last, by buildItem or addDivider; before either runs
		// divider is null.
		divider.setVisibility(View.GONE);
	}

	public void setView(int titleId) {
		buildItem(1, titleId, 0, "");

	}

}
