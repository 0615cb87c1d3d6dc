/*
 * Boots a small Spring Boot app with @EnableSLBT. It checks that each entry point (HTTP filter,
 * controller aspect, scheduled aspect, named-method aspect, Hystrix strategy and SLBTThread) sets
 * the expected thread label and restores or clears it afterwards. It also checks the enable
 * switch, the key setting and the log filter's decisions.
 */
package org.zalvaro.slbt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import org.junit.jupiter.api.Test;
import org.slf4j.MDC;
import org.zalvaro.slbt.enable.EnableByAOP;
import org.zalvaro.slbt.enable.EnableHttpFilter;
import org.zalvaro.slbt.enable.EnableHystrix;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.HttpRequestHandler;
import org.springframework.web.bind.annotation.RestController;

import ch.qos.logback.core.spi.FilterReply;

import com.netflix.hystrix.HystrixCommand;
import com.netflix.hystrix.HystrixCommandGroupKey;

@SpringBootTest
@AutoConfigureMockMvc
class SLBTTest {

	@SpringBootApplication
	@EnableSLBT
	@Import({Web.class, Tasks.class})
	static class App {
		@Bean("/uri")
		HttpRequestHandler uri(Web web) {
			// Reads the label before and after calling the controller; the expected "/uri Web.web
			// /uri" shows that the aspect's name holds only inside web() and that the URI is back
			// afterwards.
			return (request, response) -> response.getWriter().print(SLBTFilter.get() + " " + web.web() + " " + SLBTFilter.get());
		}
	}

	@RestController
	static class Web {
		public String web() {
			return SLBTFilter.get();
		}
	}

	static class Tasks {
		@Scheduled(fixedDelay = 1000)
		public String scheduled() {
			return SLBTFilter.get();
		}

		@SLBTThreadName("x")
		public String named() {
			return SLBTFilter.get();
		}
	}

	@Autowired
	MockMvc mvc;

	@Autowired
	Tasks tasks;

	@Test
	void settings() {
		// Disables SLBT and renames the key to "other". The static key is reset in finally, or
		// later tests would write under "other".
		try (ConfigurableApplicationContext disabled = new SpringApplicationBuilder(App.class).web(WebApplicationType.NONE).run("--slbt.enabled=false", "--slbt.filter-key=other")) {
			assertEquals(0, disabled.getBeanNamesForType(EnableByAOP.class).length + disabled.getBeanNamesForType(EnableHttpFilter.class).length + disabled.getBeanNamesForType(EnableHystrix.class).length);
			SLBTFilter.put("n");
			assertEquals("n", MDC.get("other"));
		} finally {
			SLBTFilter.clear();
			new SLBTProperties().setFilterKey("slbt");
		}
	}

	@Test
	void requestAndController() throws Exception {
		mvc.perform(get("/uri")).andExpect(content().string("/uri Web.web /uri"));
		assertNull(SLBTFilter.get());
	}

	@Test
	void scheduled() {
		assertEquals("Tasks.scheduled", tasks.scheduled());
		assertNull(SLBTFilter.get());
	}

	@Test
	void threadNameRestoresOuterName() {
		SLBTFilter.put("outer");
		// The aspect swaps in "x" during the call and puts "outer" back after it.
		assertEquals("x", tasks.named());
		assertEquals("outer", SLBTFilter.get());
		SLBTFilter.clear();
	}

	@Test
	void hystrix() {
		SLBTFilter.put("caller");
		// run() executes on a Hystrix pool thread, so "caller" can only reach it through the
		// strategy's wrapCallable.
		assertEquals("caller", new HystrixCommand<String>(HystrixCommandGroupKey.Factory.asKey("slbt")) {
			protected String run() {
				return SLBTFilter.get();
			}
		}.execute());
		SLBTFilter.clear();
	}

	@Test
	void thread() {
		// run() is called directly on the test thread, so afterwards the MDC must hold no map at
		// all.
		new SLBTThread("n", () -> assertEquals("n", SLBTFilter.get())).run();
		assertNull(MDC.getCopyOfContextMap());
	}

	@Test
	void filter() {
		SLBTFilter filter = new SLBTFilter();
		filter.setFlag("slbt");
		// With no label the result is NEUTRAL. With the blank label " ", pass false denies and
		// pass true is neutral. With label "n" this flips: pass true denies and pass false is
		// neutral.
		assertEquals(FilterReply.NEUTRAL, filter.decide(null));
		SLBTFilter.put(" ");
		filter.setPass("false");
		assertEquals(FilterReply.DENY, filter.decide(null));
		filter.setPass("true");
		assertEquals(FilterReply.NEUTRAL, filter.decide(null));
		SLBTFilter.put("n");
		assertEquals(FilterReply.DENY, filter.decide(null));
		filter.setPass("false");
		assertEquals(FilterReply.NEUTRAL, filter.decide(null));
		SLBTFilter.clear();
	}

}
