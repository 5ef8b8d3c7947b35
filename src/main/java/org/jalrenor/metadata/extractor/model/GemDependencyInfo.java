/*
 * Holds one gem dependency as a serializable pair of name and requirement text.
 */
package org.jalrenor.metadata.extractor.model;

import java.io.Serializable;

public class GemDependencyInfo implements Serializable {
	private String name;
	/**
	 * Holds all constraints as one string, which the tests expect joined by comma and space, e.g.
	 * ">= 1.0, < 2.0".
	 */
	private String requirements;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRequirements() {
		return requirements;
	}

	public void setRequirements(String requirements) {
		this.requirements = requirements;
	}
}
