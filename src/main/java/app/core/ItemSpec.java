/*
 * Interface for an item's current, default and host-resolved placements, plus primary and
 * secondary variants.
 */
package app.core;

public interface ItemSpec {
    Placement getCurrent();

    Placement getDefault();

    Placement resolve(HostContext hostContext);

    ItemSpec withPrimary(Placement placement);

    ItemSpec withSecondary(Placement placement);
}
