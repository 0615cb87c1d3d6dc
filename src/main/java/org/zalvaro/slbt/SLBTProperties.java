/*
 * Binds the slbt.filter-key setting into a static field, so filterKey() returns the last value any
 * instance set.
 */
package org.zalvaro.slbt;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * SLBT配置
 */
@ConfigurationProperties(prefix = "slbt")
public class SLBTProperties {

	private static String filterKey = "slbt";

	public static String filterKey() {
		return filterKey;
	}

	public void setFilterKey(String key) {
		filterKey = key;
	}

}
