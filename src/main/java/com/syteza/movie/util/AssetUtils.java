/*
 * Copies an asset file, or a whole asset directory tree, to a path on disk by recursing into each
 * entry of a directory.
 */
package com.syteza.movie.util;

import com.syteza.movie.application.ZuiMovieApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetUtils {

	public static void copyAssets(String assetsFile, String outFile) {
		try {
			String fileNames[] = ZuiMovieApplication.instance.getAssets().list(assetsFile);// 获取assets目录下的所有文件及目录名
			// A non-empty listing means a directory. An empty asset directory looks like a file,
			// so opening it fails and the exception is only printed.
			if (fileNames.length > 0) {// 如果是目录
				File file = new File(outFile);
				file.mkdirs();// 如果文件夹不存在，则递归
				for (String fileName : fileNames) {
					copyAssets(assetsFile + "/" + fileName, outFile + "/"
							+ fileName);
				}
			} else {// 如果是文件
				// Copies in 1 KB chunks, and try-with-resources closes both streams even when a
				// read or write fails. Errors are printed, not thrown, so a failed copy can leave
				// a partial tree.
				try (InputStream is = ZuiMovieApplication.instance.getAssets().open(
						assetsFile);
					FileOutputStream fos = new FileOutputStream(new File(outFile))) {
					byte[] buffer = new byte[1024];
					int byteCount = 0;
					while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取 buffer字节
						fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
					}
					fos.flush();// 刷新缓冲区
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
