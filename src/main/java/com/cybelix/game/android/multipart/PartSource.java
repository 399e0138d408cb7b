package com.cybelix.game.android.multipart;

import java.io.IOException;
import java.io.InputStream;

/**
 * Container for the necessary file information.
 */
public interface PartSource {
	/**
	 * Gets the length of the file to send
	 * @return long length of the file
	 */
	long getLength();

	/**
	 * Gets the current pointer to a descriptor for the file to send
	 *
	 * @return InputStream for the file
	 * @throws IOException
	 */
	InputStream createInputStream() throws IOException;

	/**
	 * Gets the file name to report when sending the file
	 * @return String the name of the file
	 */
	String getFileName();
}
