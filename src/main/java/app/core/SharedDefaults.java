package app.core;

public abstract class SharedDefaults {
    public static final UnitHolder defaultUnitHolder = new UnitHolder(3);
    public static final ActionHandler defaultAction = new ActionHandler(2);
}
