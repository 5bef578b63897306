/*
 * Holds a request, its parameters, a session and an optional request code. Three of these are
 * exposed through the ResultBase getters; parameters has no getter here.
 */
package app.core;

public final class RequestResult extends ResultBase
{
    public final RequestTarget request;
    public final HostCallbacks parameters;
    public final KeyMaterial session;
    public final Integer requestCode;
    
    public RequestResult(final RequestTarget request, final HostCallbacks parameters, final KeyMaterial session, final Integer requestCode) {
        super();
        this.request = request;
        this.parameters = parameters;
        this.session = session;
        this.requestCode = requestCode;
    }
    
    @Override
    public final Integer getRequestCode() {
        return this.requestCode;
    }
    
    @Override
    public final KeyMaterial getSession() {
        return this.session;
    }
    
    /**
     * Returns the request field, so a RequestTarget must be usable as an AdConfig.
     */
    @Override
    public final AdConfig getTarget() {
        return this.request;
    }
}
