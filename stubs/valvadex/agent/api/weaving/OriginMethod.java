// Stand-in for the agent's API: the original method.
package valvadex.agent.api.weaving;

public class OriginMethod {
	public static Object call() {
		return null;
	}
}
