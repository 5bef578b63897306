package app.core;

/**
 * result of the ad loader request.
 */
public final class AdRequestResult extends AdRequestBase {
    public final AdConfigSource config;

    public final HostCallbacks requestHelper;
    public final KeyMaterial timeLimit;
    public final Integer priority;


    /**
     * Result that can be processed by the given Ad loader.
     *
     * @param adConfig loaded adconfig
     * @param helper providing helper functions for the ad loader
     * @param expires time limit of the result
     * @param priority priority of the config
     */
    public AdRequestResult(
        final AdConfigSource adConfig,
        final HostCallbacks helper,
        final KeyMaterial expires,
        final Integer priority) {
        super();
        this.config = adConfig;
        this.requestHelper = helper;
        this.timeLimit = expires;
        this.priority = priority;
    }


    @Override
    public final Integer getPriority() {
        return this.priority;
    }


    @Override
    public final KeyMaterial getTimeLimit() {
        return this.timeLimit;
    }


    @Override
    public final AdConfig getConfig() {
        return this.config;
    }
}
