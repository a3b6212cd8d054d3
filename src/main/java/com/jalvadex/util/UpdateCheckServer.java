/*
 * Runs a one-shot update check when the service is created. A background thread reads the
 * installed versionName and fetches JalvadexUtil.UPDATEURL. If the reply is JSON, it compares the
 * remote version with the local one as floats. A newer remote version stores its download URL
 * through SharedPreferencesUtil, and otherwise the stored URL is cleared. The thread then stops
 * the service. onBind returns null, so the service can only be started, not bound.
 */
package com.jalvadex.util;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.google.gson.Gson;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UpdateCheckServer extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		super.onCreate();
         CheckUpdate();
	}
	/**
	 * 检查更新
	 */
	void CheckUpdate() {
		
		// The network call runs off the main thread because Android throws
		// NetworkOnMainThreadException for network access there.
		new Thread(new Runnable() {

			public void run() {
				try {

					System.out.println("开始检测:");

					PackageManager manager = getApplicationContext()
							.getPackageManager();

					PackageInfo packInfo = manager.getPackageInfo(
							getApplicationContext().getPackageName(), 0);

					String version = packInfo.versionName;
					//去掉第4个字符后按浮点数比较
					version=version.trim();
					// This turns a name such as "1.2.3" into "1.23" so that it parses as a float.
					// A name shorter than four characters throws StringIndexOutOfBoundsException,
					// which none of the catch blocks handle.
					version=version.substring(0,3)+version.substring(4,version.length());
					
					

					HttpClient client = new DefaultHttpClient();

					String url = JalvadexUtil.UPDATEURL;

					HttpGet Myget = new HttpGet(url);

					System.out.println(url);
					HttpResponse response = client.execute(Myget);

					String result = EntityUtils.toString(response.getEntity(),
							"utf-8");
					System.out.println(result);
					
					// A body of exactly "-1" means there is no update. Any other body that does
					// not start with {"result is ignored and leaves the stored URL unchanged.
					if (result.equals("-1")) {
						System.out.println("没有更新");

					} else if (result.startsWith("{\"result")) {
						Gson gson = new Gson();
						ZixiaDownJson d = gson.fromJson(result,
								ZixiaDownJson.class);
						System.out.println(d.getData().getUpdatecontent());
						// For example, remote "1.3" beats local 1.23, but remote "1.10" parses as
						// 1.1 and loses.
						if (Float.parseFloat(d.data.getVersion()) > Float
								.parseFloat(version)) {
							

							SharedPreferencesUtil SPU=new SharedPreferencesUtil();
							SPU.setUpdateurl(getApplicationContext(), d.data.getDownurl());
							System.out.println("下次启动更新");
							
							
							

						} else {
							// Clearing the URL here means a stored link for an older or equal
							// version is not kept.
							new SharedPreferencesUtil().setUpdateurl(getApplicationContext(), "");
						}
						

					}
					

				} catch (ClientProtocolException e) {

					e.printStackTrace();
					System.out.println("网络问题");

				} catch (IOException e) {
					e.printStackTrace();
					System.out.println("网络问题");

				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// This sits outside the try block, so the service also stops after any of the
				// caught exceptions.
				UpdateCheckServer.this.stopSelf();
			}
		}).start();
		
	}
	@Override
	public void onDestroy() {


          super.onDestroy();
          System.out.println("更新程序结束");
          


	}
	

}
