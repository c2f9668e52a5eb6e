/*
 * Test entry: no arguments log nothing, and each exception's message repeats its log message.
 */
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;

// Logs each argument as an error with an exception.
public class Example {
	public static void main(String[] args) {
		Arrays.asList(args).forEach(a -> LogManager.getLogger().error(a, new Exception(a)));
	}
}
