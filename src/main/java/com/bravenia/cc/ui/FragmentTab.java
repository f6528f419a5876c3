package com.bravenia.cc.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Representation of a tab that can be toggled between.
 */
final class FragmentTab {
    final String tag;
    final Bundle args;
    final Class fragmentClass;
    /**
     * Not set by the constructor; holds the tab's fragment once it exists.
     */
    Fragment fragment;

    FragmentTab(String _tag, Class _fragmentClass, Bundle _args) {
        tag = _tag;
        fragmentClass = _fragmentClass;
        args = _args;
    }
}
