/*
 * Holds a gem's metadata as serializable, plain settable fields. Authors and licenses are kept as
 * single strings, and the dependencies sit in a separate holder that splits runtime from
 * development ones.
 */
package org.jalrenor.metadata.extractor.model;

import java.io.Serializable;

public class GemInfo implements Serializable {
	private String name;
	private String version;
	private String platform;
	/**
	 * Holds every author in one string, which the tests expect joined as "Ann Author, Bob
	 * Builder".
	 */
	private String authors;
	/**
	 * Holds the longer description, as distinct from summary: "A tiny gem for the tests" against
	 * "A tiny gem".
	 */
	private String info;
	/**
	 * Splits dependencies into runtime and development lists, each read separately.
	 */
	private GemDependenciesInfo dependencies;
	/**
	 * Stays null when the source gives no homepage.
	 */
	private String homepage;
	private String summary;
	/**
	 * Holds several licenses joined, as in "Apache-2.0, GPL-2.0".
	 */
	private String license;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getAuthors() {
		return authors;
	}

	public void setAuthors(String authors) {
		this.authors = authors;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public GemDependenciesInfo getDependencies() {
		return dependencies;
	}

	public void setDependencies(GemDependenciesInfo dependencies) {
		this.dependencies = dependencies;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}
}
