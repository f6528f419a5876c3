/*
 * Builds an UpdateInfo from an XML stream by walking pull-parser events and copying the text of
 * version, url and description start tags. Any other tag is ignored, and a repeated tag overwrites
 * the earlier value.
 */
package com.bravenia.cc.update;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 升级信息解析器
 */
public class UpdateInfoParser {
	/**
	 * 用Pull解析器解析服务器端返回的xml，解析出错时返回已读到的部分
	 */
	public static UpdateInfo parse(InputStream is) throws IOException{
		UpdateInfo info = new UpdateInfo();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			
			int type = parser.getEventType();
			while(type != XmlPullParser.END_DOCUMENT) {
				switch(type) {
				case XmlPullParser.START_TAG:
					if("version".equals(parser.getName())) {
						info.setVersion(parser.nextText());
					}else if("url".equals(parser.getName())) {
						info.setUrl(parser.nextText());
					}else if("description".equals(parser.getName())){
						info.setDescription(parser.nextText());
					}
					break;
				}
				type = parser.next();
			}
		} catch(Exception e) {
			// Parse errors are only printed. The caller gets whatever fields were set before the
			// failure, the rest stay null, and the finally block closes the stream in every case.
			e.printStackTrace();
		}
		finally {
			is.close();
		}
		
		return info;
	}

}
