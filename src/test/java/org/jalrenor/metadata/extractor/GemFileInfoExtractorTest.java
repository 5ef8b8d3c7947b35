/*
 * Runs GemFileInfoExtractor over a packaged gem resource and over bytes that are no gem. For both
 * it checks that the artifact is disposed of and that the folder handed to the extractor is left
 * empty. On success it also checks every field of the result.
 */
package org.jalrenor.metadata.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.jalrenor.metadata.extractor.model.GemDependencyInfo;
import org.jalrenor.metadata.extractor.model.GemInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GemFileInfoExtractorTest {
	/**
	 * Gives each test a fresh folder that JUnit deletes afterwards, so the emptiness checks see
	 * only this test's files.
	 */
	@Rule
	public TemporaryFolder tempDir = new TemporaryFolder();

	@Test
	public void extractsEveryFieldOfAGemFile() throws Exception {
		ResourceArtifact artifact = new ResourceArtifact("tiny-1.2.3.gem");
		GemInfo gem = new GemFileInfoExtractor(tempDir.getRoot()).extract(artifact);

		assertTrue(artifact.disposed);
		// An empty folder proves the extractor removed whatever it wrote there, even on success.
		assertEquals(0, tempDir.getRoot().list().length);

		assertEquals("tiny", gem.getName());
		assertEquals("1.2.3", gem.getVersion());
		assertEquals("ruby", gem.getPlatform());
		assertEquals("Ann Author, Bob Builder", gem.getAuthors());
		assertEquals("A tiny gem for the tests", gem.getInfo());
		assertEquals("A tiny gem", gem.getSummary());
		assertEquals("https://example.org/tiny", gem.getHomepage());
		assertEquals("MIT", gem.getLicense());

		// Order matters here: json must come before rake, since the list is checked by index.
		List<GemDependencyInfo> runtime = gem.getDependencies().getRuntime();
		assertEquals(2, runtime.size());
		assertDependency("json", ">= 1.0, < 2.0", runtime.get(0));
		assertDependency("rake", ">= 0", runtime.get(1));
		List<GemDependencyInfo> development = gem.getDependencies().getDevelopment();
		assertEquals(1, development.size());
		assertDependency("minitest", "~> 5.0", development.get(0));
	}

	@Test
	public void disposesOfAnArtifactThatIsNoGemAndDeletesItsCopy() {
		ResourceArtifact artifact = new ResourceArtifact(new ByteArrayInputStream("no gem".getBytes()));
		// Any RuntimeException subtype passes, whereas the gemspec test expects an IOException for
		// bad input.
		assertThrows(RuntimeException.class, () -> new GemFileInfoExtractor(tempDir.getRoot()).extract(artifact));
		assertTrue(artifact.disposed);
		assertEquals(0, tempDir.getRoot().list().length);
	}

	/**
	 * Stays package-visible and static so GemspecInfoExtractorTest can import it for the same
	 * checks.
	 */
	static void assertDependency(String name, String requirements, GemDependencyInfo dependency) {
		assertEquals(name, dependency.getName());
		assertEquals(requirements, dependency.getRequirements());
	}
}
