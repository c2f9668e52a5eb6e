/*
 * Copies each formatted log line produced by a string layout into a separate log sink, without
 * changing the bytes the layout returns. toByteArray takes the original result, checks the sink
 * switches and the appender ignore set, then hands the bytes and the event to weaveAppender.
 * weaveAppender decodes the bytes with the layout's charset, may truncate them, appends a capped
 * stack trace, and sends a LineLog carrying level, thread, logger and appender data. Any throwable
 * in the capture is printed, not rethrown.
 */
package org.apache.logging.log4j.core.layout;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.impl.ExtendedStackTraceElement;
import org.apache.logging.log4j.core.impl.ThrowableProxy;

import valvadex.agent.Logger;
import valvadex.agent.api.weaving.OriginMethod;
import valvadex.agent.api.weaving.SkipLoad;
import valvadex.agent.api.weaving.Weaving;
import valvadex.agent.conf.ConfLogSink;
import valvadex.log4j_2_17.WeaveConf;
import valvadex.logsink.LineLog;
import valvadex.logsink.fw.LogTracer;
import valvadex.util.HashUtil;

@Weaving
public abstract class AbstractStringLayout {
	
    /**
     * Name of the owning appender; capture happens only when it is non-null and non-empty, and its
     * hash is what the ignore set is checked against.
     */
    public String weaveAppenderName;
    private Charset charset;
    @SkipLoad
    public static interface Serializer2 {	}
	
	@SuppressWarnings("deprecation")
	public byte[] toByteArray(LogEvent event) {
		// The bytes from OriginMethod.call() are returned unchanged whether or not capture
		// succeeds.
		byte[] out= (byte[])OriginMethod.call();
		try{
			if(ConfLogSink.logsink_enabled && WeaveConf.trace_log4j_appender_enabled){
				// When the ignore set is flagged empty, the hash lookup is skipped and only the
				// name check applies.
				if (WeaveConf._empty_ignore_log4j_appender_set==false) {
					if (WeaveConf.ignore_log4j_appender_set.contains(HashUtil.hash(weaveAppenderName))==false 
							&& weaveAppenderName!= null  && weaveAppenderName.length()>0) {
						weaveAppender(out, event, weaveAppenderName);
					}
				}
				else if(weaveAppenderName != null && weaveAppenderName.length()>0) {
					weaveAppender(out, event, weaveAppenderName);
				}
			}
		}catch (Throwable t) {
			Logger.println(WeaveConf.weaving_plugin_title,t);
		}
		
		return out;
		
    }
	
	private void weaveAppender(byte[] out, LogEvent event, String weaveAppenderName) {
		try{
			if(event!=null){
				
				LineLog lineLog = new LineLog();
				Map<String, String> tags = new HashMap<String, String>();
				Map<String, String> fields = new HashMap<String, String>();
				
				lineLog.time = event.getTimeMillis();
				if(event.getLevel()!=null) tags.put("level", event.getLevel().name());
				if(event.getThreadName()!=null) fields.put("threadName", event.getThreadName());
				if(event.getLoggerName()!=null) fields.put("loggerName", event.getLoggerName());
				
				StringBuilder sb = new StringBuilder();
				// The layout's charset is used so the text matches what the appender wrote.
				String deserializedLog = new String(out, charset.name());
				int orgContentLength=0;

				if(event != null && deserializedLog != null) {
					orgContentLength=deserializedLog.length();
					// With a limit of 100 and a 250-character line, the first 100 characters are
					// kept and " ...(truncated)" is appended.
					if(ConfLogSink.logsink_limit_content_enabled && orgContentLength>WeaveConf.trace_log4j_limit_content_length) {	
						deserializedLog = deserializedLog.substring(0, WeaveConf.trace_log4j_limit_content_length) + " ...(truncated)";
					}
				}
				if(deserializedLog!=null && deserializedLog.length()>0) {
					sb.append(deserializedLog);
				}
				
				ThrowableProxy throwableProxy = event.getThrownProxy();
				if(throwableProxy != null) {
					tags.put("exception", throwableProxy.getName());
					ExtendedStackTraceElement[] extendedStackTraceElements = throwableProxy.getExtendedStackTrace();
					// With a depth of 5 and 20 frames, a header line plus 5 frames is added; a
					// depth of 0 or less adds only the exception tag.
					if(WeaveConf.trace_log4j_stack_depth>0) {
						int len = Math.min(WeaveConf.trace_log4j_stack_depth, extendedStackTraceElements.length);
						sb.append(throwableProxy.getName()).append(": ").append(throwableProxy.getMessage()).append("\n");
						for ( int i = 0; i < len; i++) {
							sb.append("\t").append(extendedStackTraceElements[i]);
							sb.append("\n");
						}
					}
				}
				
				
				lineLog.content = sb.toString();
				lineLog.category = "AppLog";
				if(weaveAppenderName!=null && weaveAppenderName.length()>0) {
					tags.put("appender", weaveAppenderName);
				}
				
				// Level, exception and appender go in as tags, while thread and logger names go in
				// as fields.
				lineLog.tags.putStringMapAll(tags);
				lineLog.fields.putStringMapAll(fields);
				
				// Trace tags are added before the line is sent, so the sent line includes them.
				LogTracer.addTraceTag(lineLog);
				LogTracer.send(lineLog);
				
			}
		}catch (Throwable t) {
			Logger.println(WeaveConf.weaving_plugin_title,t);
		}
	}

	
}
