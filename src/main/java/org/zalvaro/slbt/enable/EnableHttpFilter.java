/*
 * Labels the request thread with the request URI for one pass through the filter chain, at most
 * once per request.
 */
package org.zalvaro.slbt.enable;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.zalvaro.slbt.SLBTFilter;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 支持HTTP请求
 */
public class EnableHttpFilter extends OncePerRequestFilter {

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain) throws ServletException, IOException {
		SLBTFilter.put(request.getRequestURI());
		try {
			chain.doFilter(request, response);
		} finally {
			// Unlike the aspects, no earlier label is put back, so a pooled server thread carries
			// no URI into its next request.
			SLBTFilter.clear();
		}
	}

}
