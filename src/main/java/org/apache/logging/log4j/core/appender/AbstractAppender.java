/*
 * Woven into Log4j's AbstractAppender: getLayout runs the original through OriginMethod.call, sets
 * weaveAppenderName on any AbstractStringLayout result, and returns it; a null layout passes
 * through unchanged.
 */
package org.apache.logging.log4j.core.appender;

import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.layout.AbstractStringLayout;

import valvadex.agent.api.weaving.OriginMethod;
import valvadex.agent.api.weaving.Weaving;

// Hands the appender's name to its layout.
@Weaving
public abstract class AbstractAppender {
	private String name;

	public Layout<?> getLayout() {
		Layout<?> layout = (Layout<?>) OriginMethod.call();
		if (layout instanceof AbstractStringLayout) ((AbstractStringLayout) layout).weaveAppenderName = name;
		return layout;
	}
}
