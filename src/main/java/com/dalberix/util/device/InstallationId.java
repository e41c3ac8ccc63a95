/*
 * Keeps a random UUID in a file named INSTALLATION in the app's files directory, creating the file
 * on first use and caching its text in a static field. The synchronized getter makes concurrent
 * first calls create and read the file only once per process, and I/O failures are rethrown
 * unchecked.
 */
package com.dalberix.util.device;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
	
	/**
	 * Stays null until the first successful read and is then reused for the life of the process.
	 */
	private static String installationId = null;
	public synchronized static String getInstallationId(Context context) {
		if (installationId == null) {
			File installation = new File(context.getFilesDir(), "INSTALLATION");
			try {
				if (!installation.exists()) {
					writeUuid(installation);
				}
				// The id is read back from the file even right after writing it, so what is
				// returned always matches the stored text.
				installationId = readFile(installation);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return installationId;
	}

	private static String readFile(File idFile) throws IOException {
		RandomAccessFile f = new RandomAccessFile(idFile, "r");
		// The whole file is read; a UUID string is 36 characters, so the length cast to int cannot
		// overflow for this content.
		byte[] byteArray = new byte[(int)f.length()];
		f.readFully(byteArray);
		f.close();
		// Decodes with the default charset, the same one writeUuid uses through getBytes.
		return new String(byteArray);
	}

	private static void writeUuid(File idFile) throws IOException {
		FileOutputStream out = new FileOutputStream(idFile);
		String id = UUID.randomUUID().toString();
		out.write(id.getBytes());
		out.close();
	}
}
