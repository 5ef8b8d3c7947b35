/*
 * Marks artifacts whose stream is a deflated, marshalled gemspec, as read by GemspecInfoExtractor.
 */
package org.jalrenor.metadata.extractor.api;

import org.jalrenor.metadata.api.Artifact;

public interface GemspecArtifact extends Artifact {
}
