/*
 * Relays network changes to the application after the base listener has handled them: a disconnect
 * calls onSomethingStopped, and a connect passes its HttpResult to onSomethingLoaded.
 */
package com.bravenia.app;

import com.bravenia.cc.http.NetworkChangeListener;
import com.bravenia.cc.util.HttpResult;

class AppHttpListener extends NetworkChangeListener {

    final DHApplication application;

    AppHttpListener(DHApplication application) {
        this.application = application;
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        application.onSomethingStopped();
    }

    @Override
    public void onConnected(HttpResult event) {
        super.onConnected(event);
        application.onSomethingLoaded(event);
    }
}
