/*
 * Implements both artifact interfaces so one class feeds either extractor in the tests.
 */
package org.jalrenor.metadata.extractor;

import java.io.InputStream;

import org.jalrenor.metadata.extractor.api.GemArtifact;
import org.jalrenor.metadata.extractor.api.GemspecArtifact;

// A test's artifact over a stream, remembering whether it was disposed of
class ResourceArtifact implements GemArtifact, GemspecArtifact {
	private final InputStream stream;
	/**
	 * Left package-visible so tests read it directly.
	 */
	boolean disposed;

	ResourceArtifact(InputStream stream) {
		this.stream = stream;
	}

	ResourceArtifact(String resource) {
		// The leading slash resolves from the classpath root, and a missing resource gives a null
		// stream.
		this(ResourceArtifact.class.getResourceAsStream("/" + resource));
	}

	@Override
	public InputStream getStream() {
		return stream;
	}

	@Override
	public void dispose() {
		// Only records the call and leaves the stream open.
		disposed = true;
	}
}
