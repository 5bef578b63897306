/*
 * Mutable holder grouping a component's context, owner, registry, saved state and other
 * collaborators, with a step counter starting at zero.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

public final class ComponentState
{
    public int step;
    public Context context;
    public ComponentOwner owner;
    public ComponentRegistry registry;
    public Bundle savedState;
    public Clock config;
    public ServiceBundle lifecycle;
    
    public ComponentState()
    {
        step = 0;
    }
    
}
