package privacy;

/**
 * The launch after the consent question.
 */
public final class SplashFlow {
    private SplashFlow() {
    }

    /** Starts the SDKs and then the splash screens, whatever the player answered. */
    public interface Callback {
        void start();
    }
}
