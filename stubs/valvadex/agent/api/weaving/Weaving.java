// Stand-in for the agent's API: marks a class to merge into the loaded class of its name.
package valvadex.agent.api.weaving;

public @interface Weaving {
}
