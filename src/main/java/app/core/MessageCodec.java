/*
 * Operations a message schema supplies: create, merge, seal, compare, hash, size, check
 * completeness, and write to an OutputWriter, where writing may throw IOException.
 */
package app.core;

import java.io.IOException;

public interface MessageCodec {
   void write(Object message, OutputWriter writer) throws IOException;

   int computeSize(EncodedMessage message);

   int computeHash(ProtoMessage message);

   ProtoMessage create();

   void seal(Object item);

   void merge(Object target, Object merge);

   boolean isEqual(ProtoMessage item, ProtoMessage other);

   boolean isComplete(Object message);
}
