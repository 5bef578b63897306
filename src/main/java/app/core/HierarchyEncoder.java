package app.core;

public class HierarchyEncoder {
}
