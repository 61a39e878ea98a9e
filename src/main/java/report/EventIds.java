package report;

/**
 * The events that go to the config server, each with its id there.
 */
public enum EventIds {
    LOAD("load"),
    READY("ready"),
    SHOW("show"),
    CLICK("click"),
    FAIL("fail"),
    TIME_OUT("time_out"),
    LOGIN("login"),
    configEvent("config");

    public final String id;

    EventIds(String id) {
        this.id = id;
    }
}
