// Stand-in for the agent's API: marks a class that the weaver leaves alone.
package valvadex.agent.api.weaving;

public @interface SkipLoad {
}
