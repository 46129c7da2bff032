/*
 * Reports whether the calling process is the app's main process, and builds a string from literal
 * parts, a computed number and a string resource.
 */
package com.syteza.movie.util;

import android.app.ActivityManager;
import android.content.Context;

import com.b.log.Logger;
import com.fast.movie.R;
import com.syteza.movie.application.ZuiMovieApplication;

public final class AppInfo {
	private static final String TAG = "c";

	private AppInfo() {
	}

	/**
	 * Looks up the name of the process whose pid matches this one; the main process carries the
	 * package name, so only it returns true. No match leaves the name empty and gives false. A
	 * null process list throws in the loop, and any throwable is logged and also gives false.
	 */
	public static boolean isMainProcess(Context context) {

		try {

			int pid = android.os.Process.myPid();

			String processName = "";

			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);

			for (ActivityManager.RunningAppProcessInfo process : manager
					.getRunningAppProcesses()) {

				if (process.pid == pid) {
					processName = process.processName;
					break;
				}
			}

			return processName.equals(context.getPackageName());

		} catch (Throwable e) {
			Logger.error(TAG, e);
		}

		return false;
	}


	public static String getKey() {
		int least = leastCommonMultiple(2, 5);
		return "w" + 20 + least + "11" +"0" +"ab"+ ZuiMovieApplication.instance.getResources().getString(R.string.bk4);
	}

	/**
	 * Returns the smallest i from 1 to a*b divisible by both, so 4 and 6 stop at 12. When a*b is
	 * below 1 the loop never runs and a*b itself is returned.
	 */
	public static int leastCommonMultiple(int a, int b) {
		for(int i = 1; i <= a * b; i++){
			if(i % a == 0 && i % b == 0){
				return i;
			}
		}
		return a * b;
	}
}
