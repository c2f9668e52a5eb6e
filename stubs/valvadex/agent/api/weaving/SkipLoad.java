// Stand-in for the agent's API: a class to leave alone.
package valvadex.agent.api.weaving;

public @interface SkipLoad {
}
