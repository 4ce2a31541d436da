/*
 * Bridges a Cocos2d-x JavaScript layer and Android code through static helpers. callJs reaches the
 * JavaScript bridge by reflection, and only when isSuportJs reports the bridge class as present.
 * getValue2 turns a flag key into 0 or 1 from stored preferences or the channel. The call* methods
 * forward to the object returned by JniUtil.getOpen().
 */
package com.util;

import android.content.SharedPreferences;
import android.util.Log;

import com.callevex.sdk.Configure;
import com.callevex.util.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JsUtil {
	
	public static boolean isSuportJs(){
		return Utils.cClass("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
	}
	public static void callJs(int action,int tag){
		if(isSuportJs()){
			try {
				Class<?> clazz = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
				Method callEngineEvaluateString = clazz.getMethod("evalString", new Class[]{String.class});
				// With action 3 and tag 7, the evaluated string is cpp_Calljs(3,7).
				callEngineEvaluateString.invoke(null, "cpp_Calljs("+action+","+tag+")");
			} catch (ClassNotFoundException e) {
				// Each reflection failure is only printed, so the JavaScript call is skipped and
				// nothing reaches the caller.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}
	public static int getValue2(String key) {
		Log.d("", "======getValue:"+key);
		// Unknown keys, and flags that are absent or false, leave the result at 0.
		int staus = 0;
		SharedPreferences share = JniCall.getShare(Configure.l);
		if ("show_DuiHuan".equals(key)) {
			if(share.getBoolean("key_exchange_visible", false))staus = 1;
		} else if ("show_free".equals(key)) {
			if(share.getBoolean("key_freegold_visible", false))staus = 1;
		} else if ("show_about".equals(key)) {
			String channel = Configure.getChannel(Configure.l);
			// The equals call is made on the literal, so a null channel yields 0 rather than
			// throwing.
			if ("ai".equals(channel)) {
				staus = 1;
			}
		}
		
		return staus;
	}
	
	public static void callAndroid(int tag){
		// The object from getOpen() must be a JniUtil, or the cast throws ClassCastException.
		JniUtil util = (JniUtil) JniUtil.getOpen();
		util.jniCall(tag);
	}
	public static void callLevel(String level_starttime,int level,int stat){
		JniUtil util = (JniUtil) JniUtil.getOpen();
		util.jniLevel(level_starttime, level, stat);
	}
	public static void callPay(int tag){
		JniUtil util = (JniUtil) JniUtil.getOpen();
		util.callPay(tag);
	}
}
