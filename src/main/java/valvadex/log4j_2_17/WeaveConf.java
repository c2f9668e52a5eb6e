/*
 * Holds the plug-in's settings as static fields filled when the class initializes; ignored
 * appender names are stored as HashUtil hashes, so lookups must hash names the same way.
 */
package valvadex.log4j_2_17;

import java.util.*;

import valvadex.util.HashUtil;

// This plug-in's settings, read once from the system properties of their names.
public class WeaveConf {
	public static String weaving_plugin_title = "log4j_2_17";
	/**
	 * On unless the property is exactly "false".
	 */
	public static boolean trace_log4j_appender_enabled = !"false".equals(System.getProperty("trace_log4j_appender_enabled"));
	public static int trace_log4j_limit_content_length = Integer.getInteger("trace_log4j_limit_content_length", 1000);
	public static int trace_log4j_stack_depth = Integer.getInteger("trace_log4j_stack_depth", 10);
	public static Set<Integer> ignore_log4j_appender_set = new HashSet<>();
	static {
		for (String name : System.getProperty("ignore_log4j_appender_set", "").split(","))
			if (name.length() > 0) ignore_log4j_appender_set.add(HashUtil.hash(name));
	}
	/**
	 * Must stay after the static block, since static initializers run in textual order.
	 */
	public static boolean _empty_ignore_log4j_appender_set = ignore_log4j_appender_set.isEmpty();
}
