/*
 * Turns an artifact of type A into metadata of type T and may throw IOException.
 */
package org.jalrenor.metadata.api;

import java.io.IOException;

public interface PackageMetadataExtractor<T, A extends Artifact> {
	T extract(A artifact) throws IOException;
}
