/*
 * Wraps methods of classes annotated @Controller or @RestController so that the thread carries the
 * label Class.method while they run, then restores the caller's label.
 */
package org.zalvaro.slbt.enable;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * 支持Spring Web的Controller
 */
@Aspect
public class EnableByAOP4SpringWeb extends EnableByAOP {

	@Around("@within(org.springframework.stereotype.Controller) || @within(org.springframework.web.bind.annotation.RestController)")
	public Object springWeb(ProceedingJoinPoint joinPoint) throws Throwable {
		return super.aop(joinPoint, (m, as) -> methodName(m));
	}

}
