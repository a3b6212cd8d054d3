/*
 * Holds the app's external-storage home path and the update-check URL, and creates that directory
 * on demand.
 */
package com.jalvadex.util;

import android.os.Environment;

import java.io.File;

public class JalvadexUtil {
	
	
	
	//sd卡主目录
	public static final String HOMEPATH=Environment.getExternalStorageDirectory()+"/.houdao/";
	//更新文件地址
	public static String UPDATEURL="http://v.update-host.example/v_paipaibbs.txt";
	public static String code="-1";
	

	

	
	public static void InitDir()
	{
		File u=new File(HOMEPATH);
		// mkdirs also creates any missing parent directories.
		if(!u.exists())
		{
			u.mkdirs();
		}
		
	}
	
	

	
	

}
