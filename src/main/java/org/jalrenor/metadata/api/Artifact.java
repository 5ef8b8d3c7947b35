package org.jalrenor.metadata.api;

import java.io.InputStream;

// Handed in by the library's caller: the stream of a gem artifact, disposed of once it is read
public interface Artifact {
	InputStream getStream();

	/**
	 * The tests expect this to be called even when extraction fails.
	 */
	void dispose();
}
