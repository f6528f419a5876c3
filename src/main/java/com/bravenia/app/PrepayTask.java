/*
 * Fetches a prepay result off the UI thread: doInBackground posts the activity's product arguments
 * to the prepay URL and parses the XML reply into a map. onPostExecute then appends its prepay_id
 * to the sign log, stores the map as prepayResult and calls sendPayReq.
 */
package com.bravenia.app;

import android.os.AsyncTask;

import com.bravenia.cc.util.HttpUtil;

import java.util.Map;

class PrepayTask extends AsyncTask {
    final PayAppActivity activity;

    PrepayTask(PayAppActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestPrepayId((Void[]) params);
    }

    @Override
    protected void onCancelled() {

        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object object) {
        handlePrepay((Map) object);
    }

    protected void handlePrepay(Map map) {
        System.out.println(map);
        activity.signLog.append("prepay_id\n" + map.get("prepay_id") + "\n\n");
        System.out.println(" sb: " + activity.signLog.toString() + "   .........");
        activity.prepayResult = map;
        activity.sendPayReq();

    }

    protected Map requestPrepayId(Void... params) {
        System.out.println("doInBackground");

        String url = String.format(PayAppActivity.prepayUrl);
        byte[] buf = HttpUtil.httpPost(url, activity.genProductArgs());
        // The reply bytes are decoded with the platform default charset before they are parsed as
        // XML.
        String content = new String(buf);
        Map _xml = activity.parseXml(content);
        return _xml;
    }
}
