package app.core;

/** Runs cancellable searches and publishes their states. */
public interface QueryRunner {
    CancelToken acquireToken(int id);

    void releaseToken(int id);

    Results results();

    interface Results {
        void post(Object value);
    }
}
