/*
 * Maps a Ruby gem specification object into GemInfo by reading its instance variables directly
 * rather than calling Ruby methods. A dotted path such as "@version.@version" is walked one
 * variable at a time by getRubyObject. val then either converts the final object with toJava or
 * returns it as it is, and valArray flattens an array's string form into comma-separated text.
 * Dependencies are sorted into development and runtime lists, and each dependency's requirement
 * pairs are joined into a single string.
 */
package org.jalrenor.metadata.extractor.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jalrenor.metadata.extractor.model.GemDependenciesInfo;
import org.jalrenor.metadata.extractor.model.GemDependencyInfo;
import org.jalrenor.metadata.extractor.model.GemInfo;
import org.jruby.RubyArray;
import org.jruby.RubyObject;
import org.jruby.runtime.builtin.IRubyObject;

public abstract class GemSpecHelper {

	/**
	 * A null at the end of a path yields a null GemInfo field. A null partway along a dotted path
	 * throws NullPointerException at the next step.
	 */
	public static GemInfo buildGemInfo(RubyObject spec) {
		GemInfo gemInfo = new GemInfo();
		String name = val(spec, "@name", String.class);
		String version = val(spec, "@version.@version", String.class);
		String platform = val(spec, "@platform", String.class);
		GemDependenciesInfo dependencies = buildGemDependenciesInfo(spec);
		String info = val(spec, "@description", String.class);
		String summary = val(spec, "@summary", String.class);
		String authors = valArray(spec, "@authors");
		String license = valArray(spec, "@licenses");
		String homepage = val(spec, "@homepage", String.class);


		gemInfo.setName(name);
		gemInfo.setVersion(version);
		gemInfo.setPlatform(platform);
		gemInfo.setAuthors(authors);
		gemInfo.setInfo(info);
		gemInfo.setDependencies(dependencies);
		gemInfo.setHomepage(homepage);
		gemInfo.setSummary(summary);
		gemInfo.setLicense(license);
		return gemInfo;
	}

	private static GemDependenciesInfo buildGemDependenciesInfo(RubyObject spec) {
		GemDependenciesInfo dependencies = new GemDependenciesInfo();
		List<GemDependencyInfo> devDeps = new ArrayList<>();
		List<GemDependencyInfo> rtDeps = new ArrayList<>();

		// The @dependencies value is dereferenced without a check, so a spec that lacks it throws
		// NullPointerException here.
		RubyArray rubyArray = ((RubyObject) val(spec, "@dependencies")).convertToArray();
		for (Object o : rubyArray) {
			GemDependencyInfo dependency = buildGemDependencyInfo((RubyObject) o);
			// A dependency whose type is anything other than development, runtime or absent is
			// added to neither list.
			String type = val((RubyObject) o, "@type", String.class);
			// Dependencies without a type count as runtime dependencies
			if ("development".equals(type)) {
				devDeps.add(dependency);
			} else if ("runtime".equals(type)) {
				rtDeps.add(dependency);
			} else if (type == null) {
				rtDeps.add(dependency);
			}
		}

		dependencies.setDevelopment(devDeps);
		dependencies.setRuntime(rtDeps);
		return dependencies;
	}

	private static GemDependencyInfo buildGemDependencyInfo(RubyObject dep) {
		String depName = val(dep, "@name", String.class);
		IRubyObject versionRequirements = val(dep, "@version_requirements.@requirements");
		String depVersion = buildDependencyVersion(versionRequirements);

		GemDependencyInfo dependency = new GemDependencyInfo();
		dependency.setName(depName);
		dependency.setRequirements(depVersion);
		return dependency;

	}

	// Joins requirement pairs such as [">=", "1.0"] into ">= 1.0, < 2.0"
	private static String buildDependencyVersion(IRubyObject requirements) {
		StringBuilder sb = new StringBuilder();
		// Each part is appended via its Java toString. For example, [["~>", "2.1"]] writes "~>", a
		// space, then "2.1", with no trailing ", " because it is the last pair. An empty array
		// yields "".
		RubyArray rubyArray = requirements.convertToArray();
		for (Iterator<Object> requirementIterator = rubyArray.iterator(); requirementIterator.hasNext(); ) {
			Object requirement = requirementIterator.next();
			RubyArray requirementParts = ((RubyObject) requirement).convertToArray();
			for (Iterator partIterator = requirementParts.iterator(); partIterator.hasNext(); ) {
				Object part = partIterator.next();
				sb.append(part);
				if (partIterator.hasNext()) {
					sb.append(" ");
				}
			}
			if (requirementIterator.hasNext()) {
				sb.append(", ");
			}
		}

		return sb.toString();
	}

	private static <T> T val(RubyObject rubyObject, String fqn, Class<T> type) {
		RubyObject o = getRubyObject(rubyObject, fqn);
		// When type is null, or the object is null, the value is returned through an unchecked
		// cast. The caller's choice of T is therefore not verified, and a wrong T fails only where
		// the value is used.
		return type != null && o != null ? o.toJava(type) : (T) o;
	}

	private static <T> T val(RubyObject rubyObject, String fqn) {
		return val(rubyObject, fqn, null);
	}

	private static String valArray(RubyObject rubyObject, String fqn) {
		Object val = val(rubyObject, fqn);
		// Strips every "[", "]" and double quote from the string form, so text shaped like ["a",
		// "b"] becomes a, b. These characters are also removed if they appear inside a value.
		return val != null ? val.toString().replace("[", "")
				.replace("]", "")
				.replace("\"", "") : null;
	}

	// Follows a dot-separated chain of instance variable names
	private static RubyObject getRubyObject(RubyObject rubyObject, String fqn) {
		RubyObject o = rubyObject;
		// The dot is escaped because split takes a regex. Each segment keeps its leading "@",
		// which is the form getInstanceVariable expects.
		for (String name : fqn.split("\\.")) {
			o = (RubyObject) o.getInstanceVariable(name);
		}
		return o;
	}

}
