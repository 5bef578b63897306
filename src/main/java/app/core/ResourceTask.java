/*
 * Task that creates its StateHolder2 lazily on the first request.
 */
package app.core;

public final class ResourceTask extends BaseTask {
    public StateHolder2 resource;

    public ResourceTask() {
        resource = null;
    }

    /**
     * Synchronized, so concurrent first calls create just one instance and all of them receive it.
     */
    public final synchronized StateHolder2 getResource() {
        if (resource == null) {
            resource = new StateHolder2();
        }
        return resource;
    }
}
