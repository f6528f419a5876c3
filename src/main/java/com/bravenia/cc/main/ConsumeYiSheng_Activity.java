/*
 * Shows one bundled doctor-card image under a title bar. It uses the same decode, size and recycle
 * pattern as the POS screen, but it requests no window feature, so the default title stays. The
 * bitmap field is filled in initViews and released in onDestroy.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * @Description 医生卡图片页
 */
public class ConsumeYiSheng_Activity extends DHActivity implements ActivityCallback {

    private Title_Dh titleBar;
    private Bitmap bitmap;
    private ImageView imageView;
    private DHApplication application;
    private Context context = ConsumeYiSheng_Activity.this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consumeyisheng_activity);
        // Must be set before initViews, which scales sizes through it.
        application = (DHApplication) context.getApplicationContext();
        initViews();
    }

    private void initViews() {
        titleBar = (Title_Dh) findViewById(R.id.title_dh);
        titleBar.configure(this, R.string.home, R.string.shouye_yishengka);
        imageView = (ImageView) findViewById(R.id.consume_image);
        // decodeBitmap also stores the result in the field, so this assignment and the one inside
        // it refer to the same bitmap.
        bitmap = decodeBitmap(context,R.drawable.yishengkazhuye);
        imageView.setImageBitmap(bitmap);
        // Width and height use design values 600 and 950 through scaleForWidth, keeping the ratio
        // on any screen.
        imageView.getLayoutParams().width = DisplayUtil.scaleForWidth(application,600);
        imageView.getLayoutParams().height = DisplayUtil.scaleForWidth(application,950);
    }

    /**
     * Reads the resource's raw bytes into a 2-byte-per-pixel RGB_565 bitmap. It stores the result
     * in the field and returns it.
     */
    public  Bitmap decodeBitmap(Context context, int id){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // On older Android these let the pixel memory be reclaimed and re-decoded from the kept
        // input; newer versions ignore them.
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(id);
        try {
            bitmap = BitmapFactory.decodeStream(is,null,opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }


    @Override
    public void onResponse(JSONObject json, String remsg, int requestId) {

    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onReady() {

    }


    @Override
    protected void onDestroy() {
        // Recycles only once and frees the pixel memory before the activity is torn down;
        // System.gc merely requests a collection.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
        super.onDestroy();
    }
}
