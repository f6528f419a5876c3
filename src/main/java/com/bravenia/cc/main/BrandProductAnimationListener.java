/*
 * Keeps a view visible for the length of an animation and hides it when the animation ends. It
 * then asks the activity to fetch the cart count again.
 */
package com.bravenia.cc.main;

import android.view.View;
import android.view.animation.Animation;

import com.bravenia.cc.common.ApiUrls;

class BrandProductAnimationListener implements Animation.AnimationListener {
    final BrandProductList_Actitvty activity;

    private final View view;

    BrandProductAnimationListener(BrandProductList_Actitvty brandproductlist_actitvty,
            View view1) {
        activity = brandproductlist_actitvty;
        view = view1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        // The cart-count request is sent after the view is set to GONE, with an empty argument
        // array, so no path segments are added.
        activity.request(ApiUrls.cartCountsUrl, 1, 2, new String[0]);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
}
