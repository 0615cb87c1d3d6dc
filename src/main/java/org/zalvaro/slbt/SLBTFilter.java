/*
 * Logback filter that denies or passes events based on whether the current thread's MDC holds the
 * key named by flag. It also has static helpers that write, read and clear the filterKey entry.
 */
package org.zalvaro.slbt;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.MDC;

public class SLBTFilter extends Filter<ILoggingEvent> {

	private String flag;

	private String pass;

	@Override
	public FilterReply decide(ILoggingEvent event) {
		// Until both setters run, every event is NEUTRAL. With pass "true" (any case), events are
		// denied while the flag key is set; with any other pass, they are denied while it is
		// absent.
		if (flag != null && pass != null) {
			if (MDC.get(flag) != null && Boolean.valueOf(pass)) {
				//拦截
				return FilterReply.DENY;
			} else if (MDC.get(flag) == null && !Boolean.valueOf(pass)) {
				//拦截
				return FilterReply.DENY;
			}
		}
		//中立
		return FilterReply.NEUTRAL;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public static void put(String name) {
		if (StringUtils.isNotBlank(name)) {
			MDC.put(SLBTProperties.filterKey(), name);
		}
	}

	public static String get() {
		return MDC.get(SLBTProperties.filterKey());
	}

	/**
	 * Clears the whole MDC, not just the filterKey entry.
	 */
	public static void clear() {
		MDC.clear();
	}

}
