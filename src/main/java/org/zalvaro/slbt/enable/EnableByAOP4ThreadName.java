/*
 * Around advice for methods annotated with SLBTThreadName. It delegates to the inherited aop
 * routine with a function that supplies the annotation's value. init only logs at debug level.
 */
package org.zalvaro.slbt.enable;

import java.lang.reflect.Method;

import javax.annotation.PostConstruct;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.zalvaro.slbt.SLBTThreadName;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支持无需继承Thread和实现Runnable的方式指定ThreadName
 */
@Aspect
public class EnableByAOP4ThreadName extends EnableByAOP {

	private static final Logger logger = LoggerFactory.getLogger(EnableByAOP4ThreadName.class);

	@PostConstruct
	void init() {
		if (logger.isDebugEnabled()) {
			logger.debug("EnableByAOP4ThreadName enabled!");
		}
	}

	@Around("@annotation(org.zalvaro.slbt.SLBTThreadName) || execution(public * @org.zalvaro.slbt.SLBTThreadName *.*(..))")
	public Object threadName(ProceedingJoinPoint joinPoint) throws Throwable {
		// The lambda ignores its second argument and resolves the name from the Method alone.
		return super.aop(joinPoint, (m, as) -> this.getThreadName(m));
	}

	public String getThreadName(Method method) {
		try {
			// If the Method lacks the annotation, getAnnotation returns null. The resulting
			// NullPointerException is caught, so null is returned.
			return method.getAnnotation(SLBTThreadName.class).value();
		} catch (Exception e) {
				return null;
		}
	}

}
