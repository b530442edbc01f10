/*
 * Streams the files into one zip in list order through a single reused 1 KB buffer, and closes
 * each source and then the zip even when a copy fails.
 */
package com.daeva112.material.dashboard.v2.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipHelper {

	/**
	 * Writes a zip at zipPath that holds each file under its own name.
	 */
	public static void createZip(List<String> files, String zipPath) throws IOException {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath));
		try {
			byte[] buffer = new byte[1024];
			for (String file : files) {
				// Entry names drop their folders, so two files with the same name in different
				// folders make ZipOutputStream throw a duplicate-entry ZipException.
				zip.putNextEntry(new ZipEntry(new File(file).getName()));
				InputStream input = new FileInputStream(file);
				try {
					int count;
					// A read may return fewer than 1024 bytes, so only count bytes are written; a
					// 2500-byte file goes in as 1024, 1024 and 452.
					while ((count = input.read(buffer)) != -1) {
						zip.write(buffer, 0, count);
					}
				} finally {
					input.close();
				}
				zip.closeEntry();
			}
		} finally {
			zip.close();
		}
	}

}
