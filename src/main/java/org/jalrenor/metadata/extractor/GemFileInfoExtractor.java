/*
 * Turns a gem artifact into GemInfo by copying its stream into a temporary file, asking the shared
 * RubyHelper for the Ruby spec of that file, and mapping the result with GemSpecHelper. The
 * temporary file is deleted and the artifact disposed in the finally block, so both happen whether
 * parsing succeeds or throws.
 */
package org.jalrenor.metadata.extractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.jalrenor.metadata.api.PackageMetadataExtractor;
import org.jalrenor.metadata.extractor.api.GemArtifact;
import org.jalrenor.metadata.extractor.model.GemInfo;
import org.jalrenor.metadata.extractor.util.GemSpecHelper;
import org.jalrenor.metadata.extractor.util.RubyHelper;
import org.jruby.RubyObject;

public class GemFileInfoExtractor implements PackageMetadataExtractor<GemInfo, GemArtifact> {
	private File tempDir;

	public GemFileInfoExtractor(File tempDir) {
		this.tempDir = tempDir;
	}

	@Override
	public GemInfo extract(GemArtifact artifact) throws IOException {
		// With a null tempDir, createTempFile falls back to the JVM's default temporary directory.
		// The generated name is unique, so concurrent extractions get separate files.
		File gemFile = File.createTempFile("gemspec", "artifact", tempDir);
		try {
			inputStreamToFile(artifact.getStream(), gemFile);
			RubyObject spec = RubyHelper.instance.getSpec(gemFile);
			return GemSpecHelper.buildGemInfo(spec);
		} finally {
			gemFile.delete();
			artifact.dispose();
		}
	}

	/**
	 * Returns the same File it was given, once the whole stream has been written and the output
	 * stream closed.
	 */
	private static File inputStreamToFile(InputStream inputStream, File file) throws IOException {
		try (OutputStream outputStream = new FileOutputStream(file)) {
			IOUtils.copy(inputStream, outputStream);
			return file;
		}
	}
}
