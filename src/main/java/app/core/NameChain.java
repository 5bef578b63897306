/*
 * Ties a ChainOwner to a growable list of names, which the constructor seeds with the one given
 * name.
 */
package app.core;

import java.util.ArrayList;

public final class NameChain {
    public final ChainOwner owner;
    public final ArrayList names;

    public NameChain(ChainOwner owner, String name) {
        this.names = new ArrayList();
        this.owner = owner;
        this.names.add(name);
    }
}
