/*
 * Thread that stores threadName under SLBTProperties.filterKey() in the MDC, runs the target, then
 * clears the whole MDC.
 */
package org.zalvaro.slbt;

import org.slf4j.MDC;

/**
 * 线程Wrapper，带SL跟踪
 */
public class SLBTThread extends Thread {

	private String threadName;

    public SLBTThread(String threadName, Runnable target) {
    	super(target);
    	this.threadName = threadName;
    }

	@Override
	public void run() {
		MDC.put(SLBTProperties.filterKey(), threadName);
		super.run();
		MDC.clear();
	}

}
