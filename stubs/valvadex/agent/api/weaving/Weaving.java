// Stand-in for the agent's API: a class to merge.
package valvadex.agent.api.weaving;

public @interface Weaving {
}
