/*
 * Pair of a work id and its state, compared by id and by state identity.
 */
package app.core;

public final class IdAndState {

    @Override
    public final boolean equals(final Object that) {
        if (this == that) return true;
        if (! (that instanceof IdAndState)) return false;

        final IdAndState other = (IdAndState) that;

        if (!ArgChecks.areEqual(this.id, other.id)) {
            return false;
        }
        return this.state == other.state;
    }

    @Override
    public final int hashCode() {
        int result;

        // Both fields must be non-null before hashing. Changing either field while the object sits
        // in a hash set leaves it unfindable there.
        result = this.id.hashCode();

        result = (result * 31)  + this.state.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id
            + ", state=" + this.state + ")";
    }


    public String id;
    public WorkState state;
}
