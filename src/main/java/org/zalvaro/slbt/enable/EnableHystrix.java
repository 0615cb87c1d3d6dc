/*
 * Carries the caller's thread label into Hystrix pool threads. The label is read when a command's
 * callable is wrapped and is set on the worker thread around the call.
 */
package org.zalvaro.slbt.enable;

import java.util.concurrent.Callable;

import javax.annotation.PostConstruct;

import org.zalvaro.slbt.SLBTFilter;

import com.netflix.hystrix.strategy.HystrixPlugins;
import com.netflix.hystrix.strategy.concurrency.HystrixConcurrencyStrategy;

/**
 * 支持Hystrix线程池
 */
public class EnableHystrix extends HystrixConcurrencyStrategy {

	@PostConstruct
	void init() {
		HystrixPlugins.getInstance().registerConcurrencyStrategy(this);
	}

	@Override
	public <T> Callable<T> wrapCallable(Callable<T> callable) {
		// This is read on the submitting thread, before the callable is handed to the pool.
		String name = SLBTFilter.get();
		return () -> {
			SLBTFilter.put(name);
			try {
				return callable.call();
			} finally {
				SLBTFilter.clear();
			}
		};
	}

}
