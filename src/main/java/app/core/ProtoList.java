package app.core;

import java.util.List;

/**
 * A repeated field: a list that can be made immutable and copied with more room.
 */
public interface ProtoList extends List {
    ProtoList copyWithCapacity(int capacity);

    default ProtoList mutableCopyWithCapacity(int capacity) {
        return copyWithCapacity(capacity);
    }

    default ProtoList withCapacity(int capacity) {
        return copyWithCapacity(capacity);
    }
}
