// Stand-in for the agent's logger.
package valvadex.agent;

public class Logger {
	public static void println(String title, Throwable t) {
		System.err.println(title);
		t.printStackTrace();
	}
}
