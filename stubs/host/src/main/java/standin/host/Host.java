package standin.host;

/**
 * Stand-in host of one game version and loader. An implementation is found with
 * ServiceLoader inside the game class loader (so it sees the game stand-ins and the mod
 * as they were loaded, mixins applied): it does the loader's part (finds the mod's start
 * and calls it) and the game's part (builds the client state from the scenario and draws
 * one HUD frame), every draw reaching {@link Draws}.
 */
public interface Host {

    void run(Scenario scenario) throws Exception;
}
