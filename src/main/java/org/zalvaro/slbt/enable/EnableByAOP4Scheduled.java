/*
 * Labels the thread running a @Scheduled method with that method's name, such as
 * "Tasks.scheduled", while the method runs, ignoring its arguments.
 */
package org.zalvaro.slbt.enable;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * 支持@Scheduled定时任务
 */
@Aspect
public class EnableByAOP4Scheduled extends EnableByAOP {

	@Around("@annotation(org.springframework.scheduling.annotation.Scheduled)")
	public Object scheduled(ProceedingJoinPoint joinPoint) throws Throwable {
		return super.aop(joinPoint, (m, as) -> methodName(m));
	}

}
