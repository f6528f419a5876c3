/*
 * Downloads an APK over HTTP to bravenia.apk in the external storage root while driving a
 * ProgressDialog. Progress is counted in thousands of bytes: the maximum is the reported content
 * length divided by 1000, and each chunk read advances the count. When external storage is not
 * mounted, nothing is fetched and null is returned.
 */
package com.bravenia.cc.update;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * APK下载器
 */
public class ApkDownloader {
	
	/**
	 * 下载APK到外部存储
	 * @param url  Apk下载地址
	 * @param dialog  ProgressDialog对象
	 * @return  返回下载的APK，外部存储未挂载时返回null
	 */
	public static File download(String url, ProgressDialog dialog) throws IOException{
		if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
		    URL urlObj = new URL(url);
		    HttpURLConnection connection = (HttpURLConnection)urlObj.openConnection();
		    connection.setConnectTimeout(5000);
		    // Integer division, e.g. 2,500,000 bytes gives a maximum of 2500.
		    dialog.setMax(connection.getContentLength()/1000); 
		    InputStream inputStream = null;
		    FileOutputStream fileOutputStream = null;
		    try {
		    inputStream = connection.getInputStream();
		    
		    File file = new File(Environment.getExternalStorageDirectory(), "bravenia.apk");
		    fileOutputStream = new FileOutputStream(file);
		    
		    byte[] buf = new byte[1024];
		    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
		    int count = 0;
		    int len = 0;
		    // Reads up to 1024 bytes per pass. After three full chunks, len is 3072 and the
		    // progress shows 3.
		    while((count = bufferedInputStream.read(buf)) != -1) {
		    	fileOutputStream.write(buf, 0, count);
		    	len = len + count;
		    	dialog.setProgress(len/1000);
		    }
		    
		    fileOutputStream.close();
		    bufferedInputStream.close();
		    inputStream.close();
		    
		    return file;
		    } finally {
		    	// The nested finally blocks make sure the input stream and connection are still
		    	// closed even if closing the file stream throws.
		    	try {
		    		if (fileOutputStream != null) fileOutputStream.close();
		    	} finally {
		    		try {
		    			if (inputStream != null) inputStream.close();
		    		} finally {
		    			connection.disconnect();
		    		}
		    	}
		    }
		}
		return null;
	}

}
