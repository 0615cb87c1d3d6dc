/*
 * Meta-annotation for a configuration class that imports SLBTAutoConfiguration and binds
 * SLBTProperties. The nested configuration imports EnableHystrix and registers the HTTP filter,
 * scheduled, Spring Web and thread-name beans, all under one shared on/off switch.
 */
package org.zalvaro.slbt;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.zalvaro.slbt.enable.EnableByAOP4Scheduled;
import org.zalvaro.slbt.enable.EnableByAOP4SpringWeb;
import org.zalvaro.slbt.enable.EnableByAOP4ThreadName;
import org.zalvaro.slbt.enable.EnableHttpFilter;
import org.zalvaro.slbt.enable.EnableHystrix;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * 一个简单但很Bt的链路跟踪方案<br>
 * 由于采用MDC的方式处理，因此理论上只能支持同步请求，某些场景如Servlet开启Async(例如一些NIO服务)也无法支持
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import({EnableSLBT.SLBTAutoConfiguration.class})
@EnableConfigurationProperties(SLBTProperties.class)
public @interface EnableSLBT {

	// Active when slbt.enabled is "true" or unset. Any other value, such as "false", skips this
	// class, so none of its four beans or the imported EnableHystrix configuration load.
	@Configuration
	@ConditionalOnProperty(prefix = "slbt", name = "enabled", havingValue = "true", matchIfMissing = true)
	@Import(EnableHystrix.class)
	public static class SLBTAutoConfiguration {

		@Bean
		EnableHttpFilter httpFilter() {
			return new EnableHttpFilter();
		}

		@Bean
		EnableByAOP4Scheduled scheduled() {
			return new EnableByAOP4Scheduled();
		}

		@Bean
		EnableByAOP4SpringWeb springWeb() {
			return new EnableByAOP4SpringWeb();
		}

		@Bean
		EnableByAOP4ThreadName threadName() {
			return new EnableByAOP4ThreadName();
		}
	}

}
