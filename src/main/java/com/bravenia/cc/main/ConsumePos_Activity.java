/*
 * Shows one bundled POS image full-screen under a title bar. initViews decodes the drawable
 * through decodeBitmap into the bitmap field and sizes the ImageView from design values. onDestroy
 * recycles that bitmap. The bitmap is shared by decodeBitmap, initViews and onDestroy.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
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
 * @Description 医生卡 POS 图片页
 */
public class ConsumePos_Activity extends DHActivity implements ActivityCallback {
    private Title_Dh titleBar;
    private ImageView imageView;
    private DHApplication application;
    /**
     * Set by decodeBitmap and recycled in onDestroy.
     */
    private Bitmap bitmap;
    private Context context = ConsumePos_Activity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.consumepos_activity);
        // Fetched before initViews, which needs it for DisplayUtil scaling.
        application = (DHApplication) context.getApplicationContext();
        initViews();
    }

    /**
     * Decodes the raw resource bytes, stores the result in the bitmap field and also returns it.
     */
    public Bitmap decodeBitmap(Context context, int id) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel with no alpha. A 1000×1000 image needs 2,000,000 bytes
        // instead of 4,000,000 with ARGB_8888.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // These two flags let older Android versions drop the pixel data under memory pressure and
        // decode it again from the kept input; newer versions ignore them.
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(id);
        try {
            bitmap = BitmapFactory.decodeStream(is, null, opt);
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

    public void initViews() {
        titleBar = (Title_Dh) findViewById(R.id.title_pos_dh);
        titleBar.configure(this, R.string.home, R.string.shouye_yishengka);
        imageView = (ImageView) findViewById(R.id.conmuse_pos);
        bitmap = decodeBitmap(context, R.drawable.consume_pos);
        imageView.setImageBitmap(bitmap);
        // Both sides go through scaleForWidth with design values 600 and 950, so the image keeps
        // that ratio.
        imageView.getLayoutParams().width = DisplayUtil.scaleForWidth(application, 600);
        imageView.getLayoutParams().height = DisplayUtil.scaleForWidth(application, 950);

    }

    @Override
    protected void onDestroy() {
        // The isRecycled check avoids recycling twice. Recycling frees the pixel memory before the
        // activity goes away, and System.gc only asks for a collection.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
        super.onDestroy();
    }
}
