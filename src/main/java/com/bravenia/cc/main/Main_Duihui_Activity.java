/*
 * Points-exchange screen with two matching sections, huanling and miandan. Each section has a
 * subtitle bar, an icon, a button and a content block. initViews scales every size from design
 * values through DisplayUtil.scaleForWidth. Both buttons share one onClick, which opens
 * BrandProductList_Actitvty with a flag that tells the two apart.
 */
package com.bravenia.cc.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

/**
 * @Description 积分兑换
 */
public class Main_Duihui_Activity extends Activity implements View.OnClickListener, ActivityCallback {


    private Title_Dh titleBar;
    /**
     * Fields come in two parallel sets, one per section, and are sized identically.
     */
    private RelativeLayout huanlingSubtitle, huanlingContent;
    private ImageView huanlingImage;
    private Button huanlingButton;
    private RelativeLayout miandanSubtitle, miandanContent;
    private ImageView miandanImage;
    private Button miandanButton;
    private Context context = Main_Duihui_Activity.this;
    private DHApplication application;

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_duihui);
        // Must be set before initViews, whose scaling calls all take it.
        application = (DHApplication) getApplication();
        initViews();
    }

    @Override
    public void onReady() {

    }

    public void initViews() {
        titleBar = (Title_Dh) findViewById(R.id.title_dh);
        titleBar.configureWithTitle(this, 0, "积分兑换");
        huanlingSubtitle = (RelativeLayout) findViewById(R.id.huanling_subtitle);
        // The subtitle is 126 high, with padding 30 on the left, top and right and 25 on the
        // bottom.
        huanlingSubtitle.getLayoutParams().height = DisplayUtil.scaleForWidth(application, 126);
        huanlingSubtitle.setPadding(DisplayUtil.scaleForWidth(application, 30), DisplayUtil.scaleForWidth(application, 30),
                DisplayUtil.scaleForWidth(application, 30), DisplayUtil.scaleForWidth(application, 25));
        huanlingImage = (ImageView) findViewById(R.id.huanling_img);
        // The cast assumes the image sits in a RelativeLayout; any other parent throws
        // ClassCastException. Editing the returned params in onCreate takes effect at the first
        // layout without calling setLayoutParams.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) huanlingImage.getLayoutParams();
        // A square icon of side 50 with a right margin of 25.
        params.width = params.height = DisplayUtil.scaleForWidth(application, 50);
        params.rightMargin = DisplayUtil.scaleForWidth(application, 25);
        huanlingButton = (Button) findViewById(R.id.huanling_button);
        // Buttons are 125 by 60 in design units.
        huanlingButton.getLayoutParams().width = DisplayUtil.scaleForWidth(application, 125);
        huanlingButton.getLayoutParams().height = DisplayUtil.scaleForWidth(application, 60);
        huanlingContent = (RelativeLayout) findViewById(R.id.huanling_content);
        // The content block has padding 30 on every side.
        huanlingContent.setPadding(DisplayUtil.scaleForWidth(application, 30), DisplayUtil.scaleForWidth(application, 30),
                DisplayUtil.scaleForWidth(application, 30), DisplayUtil.scaleForWidth(application, 30));
        // This repeats the huanling sizes value for value; changing one section does not change
        // the other.
        miandanSubtitle = (RelativeLayout) findViewById(R.id.miandan_subtitle);
        miandanSubtitle.getLayoutParams().height = DisplayUtil.scaleForWidth(application, 126);
        miandanSubtitle.setPadding(DisplayUtil.scaleForWidth(application, 30), DisplayUtil.scaleForWidth(application, 30),
                DisplayUtil.scaleForWidth(application, 30), DisplayUtil.scaleForWidth(application, 25));
        miandanImage = (ImageView) findViewById(R.id.miandan_img);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) miandanImage.getLayoutParams();
        params1.width = params1.height = DisplayUtil.scaleForWidth(application, 50);
        params1.rightMargin = DisplayUtil.scaleForWidth(application, 25);
        miandanButton = (Button) findViewById(R.id.miandan_button);
        miandanButton.getLayoutParams().width = DisplayUtil.scaleForWidth(application, 125);
        miandanButton.getLayoutParams().height = DisplayUtil.scaleForWidth(application, 60);
        miandanContent = (RelativeLayout) findViewById(R.id.miandan_content);
        miandanContent.setPadding(DisplayUtil.scaleForWidth(application, 30), DisplayUtil.scaleForWidth(application, 30),
                DisplayUtil.scaleForWidth(application, 30), DisplayUtil.scaleForWidth(application, 30));
        // Both buttons route to the same onClick, which tells them apart by view id.
        huanlingButton.setOnClickListener(this);
        miandanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons match no case and do nothing.
        switch (v.getId()) {
            case R.id.huanling_button:
                System.out.println("........huanling_button");
                Intent buttonIntent = new Intent(context, BrandProductList_Actitvty.class);
                // Only flag differs between the two buttons, 2 here and 3 below. shopType "1", Id
                // "0", level "0" and an empty title are the same for both.
                buttonIntent.putExtra("flag", 2);
                buttonIntent.putExtra("shopType", "1");
                buttonIntent.putExtra("Id", "0");
                buttonIntent.putExtra("level", "0");
                buttonIntent.putExtra("title", "");
                startActivity(buttonIntent);
                break;
            case R.id.miandan_button:
                Intent buttonIntent2 = new Intent(context, BrandProductList_Actitvty.class);
                buttonIntent2.putExtra("flag", 3);
                buttonIntent2.putExtra("shopType", "1");
                buttonIntent2.putExtra("Id", "0");
                buttonIntent2.putExtra("level", "0");
                buttonIntent2.putExtra("title", "");
                startActivity(buttonIntent2);
                break;
        }
    }
}
