// Stand-in for the agent's log tracer: prints each line instead of sending it to the collector.
package valvadex.logsink.fw;

import valvadex.logsink.LineLog;

public class LogTracer {
	// Links a line to the current transaction; the stand-in has none.
	public static void addTraceTag(LineLog l) {
	}

	public static void send(LineLog l) {
		System.out.println(l.category + " " + l.time + " " + l.tags + " " + l.fields + "\n" + l.content);
	}
}
