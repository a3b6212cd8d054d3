/*
 * Plain holder for one update record: data carries version, download address and update notes,
 * whose field names match the keys under "data" in the update file.
 */
package com.jalvadex.util;

public class ZixiaDownJson {
	Data data;

	public Data getData()
	{
		return data;
	}

	public static class Data {
		String version;
		String downurl;
		String updatecontent;

		public String getVersion()
		{
			return version;
		}
		public String getDownurl()
		{
			return downurl;
		}
		public String getUpdatecontent()
		{
			return updatecontent;
		}
	}
}
