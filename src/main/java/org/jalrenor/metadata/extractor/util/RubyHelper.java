/*
 * Lazily starts one shared JRuby ScriptingContainer, evaluates the gems_helper.rb classpath
 * script, instantiates the class that script returns, and forwards calls such as spec to that
 * instance. Every call passes through getInitializedMe, which checks the volatile field and then
 * runs the synchronized init with a second check, so the script is loaded at most once.
 */
package org.jalrenor.metadata.extractor.util;

import java.io.File;
import java.io.InputStream;

import org.jruby.Ruby;
import org.jruby.RubyObject;
import org.jruby.embed.EmbedEvalUnit;
import org.jruby.embed.LocalContextScope;
import org.jruby.embed.LocalVariableBehavior;
import org.jruby.embed.ScriptingContainer;
import org.jruby.runtime.builtin.IRubyObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RubyHelper {
	private static final Logger log = LoggerFactory.getLogger(RubyHelper.class);
	/**
	 * An empty anonymous subclass is needed because the class is abstract; this is the single
	 * shared instance.
	 */
	public final static RubyHelper instance = new RubyHelper() {
	};

	public static final String GEMS_HELPER = "ruby/gems_helper.rb";

	private volatile ScriptingContainer scriptingContainer;
	private Object gemsHelper;

	public RubyObject getSpec(File gemFile) {
		return call("spec", gemFile.getAbsolutePath());
	}

	public Ruby getRuntime() {
		return getInitializedMe().scriptingContainer.getProvider().getRuntime();
	}

	private <T> T call(String method, Object... params) {
		return (T) getInitializedMe().scriptingContainer.callMethod(gemsHelper, method, params);
	}

	private RubyHelper getInitializedMe() {
		if (scriptingContainer == null) {
			init();
		}
		return this;
	}

	private synchronized void init() {
		if (scriptingContainer == null) {
			// CONCURRENT scope shares one runtime across threads, and PERSISTENT keeps local
			// variables between evaluations.
			ScriptingContainer container = new ScriptingContainer(LocalContextScope.CONCURRENT, LocalVariableBehavior.PERSISTENT);
			IRubyObject gemsHelperClass;
			try {
				try (InputStream is = container.getClassLoader().getResourceAsStream(GEMS_HELPER)) {
					EmbedEvalUnit result = container.parse(is, GEMS_HELPER);
					// The script's last expression must evaluate to the helper class, because that
					// value is what receives "new".
					gemsHelperClass = (IRubyObject) result.run();
				}
			} catch (Exception e) {
				// When loading fails, scriptingContainer stays null, so the next call retries
				// init.
				throw new RuntimeException("Could not initialized gems helper", e);
			}
			this.gemsHelper = container.callMethod(gemsHelperClass, "new", Object.class);
			// Published last so other threads never see a container without its helper
			scriptingContainer = container;
			log.info("Initialized " + getClass());
		}
	}
}
