/*
 * Shows the settings screen: a few text labels sized from a stored preference, a two-entry list
 * that opens the about and version screens, and a cache wipe action. onItemClick maps list
 * positions straight onto the order of the items array, so both must change together. wipecache
 * reuses the progressDialog field and relies on deleteRecursive to remove the cache folder tree.
 */
package com.bravenia.cc.bravenia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.R;
import com.bravenia.cc.adapter.SettingAdapter;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.more.About_Activity;
import com.bravenia.cc.more.Version_Activity;
import com.bravenia.cc.util.NetworkUtil;
import com.bravenia.cc.view.Title_Dh;

import java.io.File;

public class Setting_Activity extends Activity implements AdapterView.OnItemClickListener,ActivityCallback{
    private String[] items = new String[]{"关于我们","版本更新"};
    private SettingAdapter tempAdapter;
    private ListView tempListView;
    private final String prefName = "bravenia.cc";
    private Title_Dh titleBar;
    ProgressDialog progressDialog;
    Context context  = this;
    private TextView supportText,imageProcessText,cbText,clearText;

    @Override
    public void onReady() {

    }

    public void initViews(){
        titleBar = (Title_Dh)findViewById(R.id.title_dh);
        titleBar.configure(this,0,R.string.setting_title);

        supportText = (TextView)findViewById(R.id.setting_support);
        imageProcessText = (TextView)findViewById(R.id.setting_image_process);
        cbText = (TextView)findViewById(R.id.setting_cb_text);
        clearText = (TextView)findViewById(R.id.setting_clear);

        // The list text size comes from the "bravenia.cc" preferences and defaults to 15.
        // setTextSize(float) treats the value as sp.
        SharedPreferences sp = context.getSharedPreferences(prefName,Context.MODE_PRIVATE);
        int textSize = sp.getInt("list_textsize",15);
        supportText.setTextSize(textSize);
        imageProcessText.setTextSize(textSize);
        cbText.setTextSize(textSize);
        clearText.setTextSize(textSize);

        tempListView = (ListView)findViewById(R.id.setting_lv);
        tempAdapter = new SettingAdapter(context,items);
        tempListView.setAdapter(tempAdapter);
        tempListView.setOnItemClickListener(this);
    }

    @Override
    public void onBack() {
        this.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions other than 0 and 1 match no case and do nothing.
        switch (position){
            case 0:
                startActivity(new Intent(context,About_Activity.class));
                break;

            case 1:
                startActivity(new Intent(context,Version_Activity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting);

        // wipecache replaces this horizontal dialog with the one that ProgressDialog.show creates,
        // so this dialog's style and outside-touch setting apply only until then.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);


        initViews();

        // A missing network only produces a toast; the screen stays open.
        if(!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Deletes the external BraveniaCache folder and the two WebView cache databases on the UI
     * thread. It then starts CacheClearTimer with 2000 ms. deleteDatabase returns false, not an
     * error, when a database is absent.
     */
    public void wipecache(View v){
        progressDialog = ProgressDialog.show(context, "", "正在清除中，请稍侯···");
        // setCancelable(true) lets the back key dismiss this dialog.
        progressDialog.setCancelable(true);
        File file = new File(Environment.getExternalStorageDirectory(),"BraveniaCache");
        deleteRecursive(file);
        context.deleteDatabase("WebViewCache.db");
        context.deleteDatabase("WebCache.db");
        new CacheClearTimer(this,2000,2000).start();

    }

    /**
     * Deletes depth first. A plain file is removed at once, and a directory has each child removed
     * before itself, because File.delete fails on a non-empty directory. A null listFiles result
     * or an empty directory is deleted directly. A path that is neither file nor directory, such
     * as one that does not exist, is left alone. For BraveniaCache/a/b.jpg the order is b.jpg,
     * then a, then BraveniaCache. Failed deletes are not reported, since each boolean result is
     * dropped.
     */
    public  static void deleteRecursive(File fileOrDirectory) {
        if(fileOrDirectory.isFile()){
            fileOrDirectory.delete();
        }else if(fileOrDirectory.isDirectory()){
            File[] files = fileOrDirectory.listFiles();
            if(files == null || files.length == 0){
                fileOrDirectory.delete();
            }else {
                for (File child:files)
                    deleteRecursive(child);
                fileOrDirectory.delete();
            }
        }
    }

}
