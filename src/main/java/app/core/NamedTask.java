package app.core;

/**
 * An item carrying a label; all instances share one type id.
 */
public final class NamedTask extends BaseItem {

    public static final int instanceId = BaseItem.typeIdCounter.getAndIncrement();

    public NamedTask(String taskName) {
        super(NamedTask.instanceId);
        setLabel(taskName);
    }
}
