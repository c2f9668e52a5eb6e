// Stand-in for the agent's log tracer: prints each line; has no transaction.
package valvadex.logsink.fw;

import valvadex.logsink.LineLog;

public class LogTracer {
	public static void addTraceTag(LineLog l) {
	}

	public static void send(LineLog l) {
		System.out.println(l.category + " " + l.time + " " + l.tags + " " + l.fields + "\n" + l.content);
	}
}
