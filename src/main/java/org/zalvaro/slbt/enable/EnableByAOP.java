/*
 * Base for aspects that label the current thread with a name built from the intercepted method and
 * its arguments for the length of the call, then restore the label that was there before.
 */
package org.zalvaro.slbt.enable;

import java.lang.reflect.Method;
import java.util.function.BiFunction;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.zalvaro.slbt.SLBTFilter;

/**
 * AOP方式的基类
 */
public abstract class EnableByAOP {

	protected Object aop(ProceedingJoinPoint joinPoint, BiFunction<Method, Object[], String> name) throws Throwable {
		String old = SLBTFilter.get();
		SLBTFilter.put(name.apply(((MethodSignature) joinPoint.getSignature()).getMethod(), joinPoint.getArgs()));
		try {
			return joinPoint.proceed();
		} finally {
			// Clearing and then putting back the saved label lets a nested call hand the outer
			// name back to its caller.
			SLBTFilter.clear();
			SLBTFilter.put(old);
		}
	}

	/**
	 * Yields names such as "Tasks.scheduled".
	 */
	protected static String methodName(Method method) {
		return method.getDeclaringClass().getSimpleName() + "." + method.getName();
	}

}
