// Stand-in for the agent's log sink line.
package valvadex.logsink;

import java.util.*;

public class LineLog {
	public long time;
	public String content, category;
	public StringMap tags = new StringMap(), fields = new StringMap();

	public static class StringMap extends TreeMap<String, String> {
		public void putStringMapAll(Map<String, String> m) {
			putAll(m);
		}
	}
}
