/*
 * Serializable holder that splits a gem's dependencies into development and runtime lists. Both
 * fields stay null until they are set; GemSpecHelper always sets them to lists, which may be
 * empty.
 */
package org.jalrenor.metadata.extractor.model;

import java.io.Serializable;
import java.util.List;

public class GemDependenciesInfo implements Serializable {
	private List<GemDependencyInfo> development;
	private List<GemDependencyInfo> runtime;

	public List<GemDependencyInfo> getDevelopment() {
		return development;
	}

	public void setDevelopment(List<GemDependencyInfo> development) {
		this.development = development;
	}

	public List<GemDependencyInfo> getRuntime() {
		return runtime;
	}

	public void setRuntime(List<GemDependencyInfo> runtime) {
		this.runtime = runtime;
	}
}
