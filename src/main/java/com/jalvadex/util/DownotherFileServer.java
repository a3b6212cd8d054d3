/*
 * Downloads the file at an intent's "url" extra into the shared home directory under its
 * "filename" extra, then broadcasts "com.jalvadex.downok" with that filename. onCreate makes sure
 * the home directory exists before any intent is handled. Each intent runs NewThreadDown
 * synchronously on the IntentService worker thread, one at a time. The fields countsize and
 * currentprogress hold the expected and received byte counts of the download in progress.
 */
package com.jalvadex.util;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownotherFileServer extends IntentService {
	int countsize;
	int currentprogress=0;
	int id=0;
	public DownotherFileServer()
	{
		super("DownotherFileServer");
	}
	@Override
	public void onCreate() {
	
		super.onCreate();
		JalvadexUtil.InitDir();

		

	}
	

	protected void onHandleIntent(Intent intent) {
		String urllink =intent.getStringExtra("url");
		String filename =intent.getStringExtra("filename");
		NewThreadDown(urllink,filename);		

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	
	void NewThreadDown(final String li,final String file)
	{
		InputStream is=null;
		FileOutputStream downfile=null;
		try
		{
			    currentprogress=0;
			    int oldprogress=0;
			    URL  url= new URL(li);
				HttpURLConnection conn=(HttpURLConnection)url.openConnection();
				// Each read takes up to 563200 bytes (550 KB).
				byte[] buffer = new byte[563200];
				// Asking for identity encoding stops HttpURLConnection from gzip-decoding the
				// body, so the Content-Length header matches the byte count written to the file.
				conn.setRequestProperty("Accept-Encoding", "identity");
				is=conn.getInputStream();				
				// This is -1 when the server sends no Content-Length.
				countsize=conn.getContentLength();				
				downfile = new FileOutputStream(new File(JalvadexUtil.HOMEPATH+file));
				
				while (true) {
					int leng = is.read(buffer);
					if (leng == -1)  break;
					currentprogress += leng;
					 downfile.write(buffer, 0, leng);
                    
					if (currentprogress - oldprogress > 204800) {
						
						oldprogress = currentprogress;
					
					}

				}
				downfile.close();					
				is.close();
				conn.disconnect();
				// A broadcast goes out only when the length is unknown or every expected byte
				// arrived. For example, 1000 of 1000 broadcasts, but a stream that ends at 900 of
				// 1000 sends nothing.
				if(countsize<0||currentprogress==countsize)
				{
					System.out.println("完成------------");
				   Intent sedintent = new Intent();
				   sedintent.setAction("com.jalvadex.downok");
				   sedintent.putExtra("filename", file);
				   getApplication().sendBroadcast(sedintent);
				}
				
				
				
		}
		catch (Exception e)
		{
		   // A failed download is only logged, and no broadcast is sent.
		   e.printStackTrace();
		}
		finally
		{
			// This closes the streams again when an exception skipped the closes inside the try
			// block.
			try { if(downfile!=null) downfile.close(); if(is!=null) is.close(); } catch (Exception e) {}
		}
	}
	

}
