// Stand-in for the agent's log sink settings.
package valvadex.agent.conf;

public class ConfLogSink {
	public static boolean logsink_enabled = Boolean.getBoolean("logsink_enabled");
	public static boolean logsink_limit_content_enabled = true;
}
