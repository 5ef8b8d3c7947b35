/*
 * Builds GemInfo from a gemspec artifact whose stream holds a zlib-deflated Ruby Marshal dump. The
 * stream is inflated, unmarshalled into a Ruby object on the runtime passed to the constructor,
 * and mapped by GemSpecHelper. The artifact is disposed in every case, including when
 * unmarshalling fails.
 */
package org.jalrenor.metadata.extractor;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

import org.jalrenor.metadata.api.PackageMetadataExtractor;
import org.jalrenor.metadata.extractor.api.GemspecArtifact;
import org.jalrenor.metadata.extractor.model.GemInfo;
import org.jalrenor.metadata.extractor.util.GemSpecHelper;
import org.jruby.Ruby;
import org.jruby.RubyObject;
import org.jruby.runtime.builtin.IRubyObject;
import org.jruby.runtime.marshal.UnmarshalStream;

public class GemspecInfoExtractor implements PackageMetadataExtractor<GemInfo, GemspecArtifact> {

	private final transient Ruby runtime;

	public GemspecInfoExtractor(Ruby runtime) {
		this.runtime = runtime;
	}

	@Override
	public GemInfo extract(GemspecArtifact gemspec) throws IOException {
		try {
			InputStream gemspecStream = gemspec.getStream();
			InflaterInputStream inflaterStream = new InflaterInputStream(gemspecStream);
			UnmarshalStream unmarshalStream = new UnmarshalStream(getRuntime(), inflaterStream, null, false);
			IRubyObject rubyObject = unmarshalStream.unmarshalObject();
			// The cast assumes the dump's top-level value is a RubyObject, and any other type
			// throws ClassCastException. The finally block still disposes the artifact.
			return GemSpecHelper.buildGemInfo((RubyObject) rubyObject);
		} finally {
			gemspec.dispose();
		}

	}

	private Ruby getRuntime() {
		return runtime;
	}
}
