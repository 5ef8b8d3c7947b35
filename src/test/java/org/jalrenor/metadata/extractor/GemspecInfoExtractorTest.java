/*
 * Runs GemspecInfoExtractor over a marshaled gemspec resource and over bytes that are no gemspec.
 * Both cases must end with the artifact disposed of, and the valid one must yield the expected
 * fields.
 */
package org.jalrenor.metadata.extractor;

import static org.jalrenor.metadata.extractor.GemFileInfoExtractorTest.assertDependency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.jalrenor.metadata.extractor.model.GemInfo;
import org.jalrenor.metadata.extractor.util.RubyHelper;
import org.junit.Test;

public class GemspecInfoExtractorTest {
	/**
	 * Built over the shared Ruby runtime from RubyHelper.instance. JUnit creates a new test
	 * instance per method, so each test gets its own extractor.
	 */
	private final GemspecInfoExtractor extractor = new GemspecInfoExtractor(RubyHelper.instance.getRuntime());

	@Test
	public void extractsAMarshaledGemspecAndDisposesOfIt() throws Exception {
		ResourceArtifact artifact = new ResourceArtifact("legacy-0.4.1.gemspec.rz");
		GemInfo gem = extractor.extract(artifact);

		assertTrue(artifact.disposed);
		assertEquals("legacy", gem.getName());
		assertEquals("0.4.1", gem.getVersion());
		assertEquals("Old Timer", gem.getAuthors());
		// Joins multiple licenses with comma and space.
		assertEquals("Apache-2.0, GPL-2.0", gem.getLicense());
		// A missing homepage stays null, not an empty string.
		assertNull(gem.getHomepage());
		// the dependency's @type is nil: it counts as runtime
		assertEquals(1, gem.getDependencies().getRuntime().size());
		assertDependency("json", ">= 1.0", gem.getDependencies().getRuntime().get(0));
		assertTrue(gem.getDependencies().getDevelopment().isEmpty());
	}

	@Test
	public void disposesOfAnArtifactThatIsNoGemspec() {
		ResourceArtifact artifact = new ResourceArtifact(new ByteArrayInputStream("no gemspec".getBytes()));
		// Garbage input must surface as an IOException, the checked exception extract declares.
		assertThrows(IOException.class, () -> extractor.extract(artifact));
		// Disposal must happen on the failure path too.
		assertTrue(artifact.disposed);
	}
}
