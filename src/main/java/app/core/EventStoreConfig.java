/*
 * Immutable settings for an event store: storage limit, load batch size, critical-section timeout,
 * clean-up age and per-row blob limit. Equality and hashing use all five fields, so two configs
 * with the same values are interchangeable as map keys.
 */
package app.core;

public final class EventStoreConfig {
   /**
    * In constructor order: 10485760 bytes (10 MiB) of storage, batches of 200, a 10000 ms timeout,
    * a clean-up age of 604800000, and 81920 bytes (80 KiB) per blob row.
    */
   public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
   public final long eventCleanUpAge;
   public final int loadBatchSize;
   public final int criticalSectionEnterTimeoutMs;
   public final int maxBlobByteSizePerRow;
   public final long maxStorageSizeInBytes;

   /**
    * The parameter order differs from the field declaration order, so callers must pass the
    * storage size, batch size, timeout, clean-up age and then the blob limit.
    */
   public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
      this.maxStorageSizeInBytes = maxStorageSizeInBytes;
      this.loadBatchSize = loadBatchSize;
      this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
      this.eventCleanUpAge = eventCleanUpAge;
      this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof EventStoreConfig) {
         EventStoreConfig config = (EventStoreConfig)other;
         return this.maxStorageSizeInBytes == config.maxStorageSizeInBytes && this.loadBatchSize == config.loadBatchSize && this.criticalSectionEnterTimeoutMs == config.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == config.eventCleanUpAge && this.maxBlobByteSizePerRow == config.maxBlobByteSizePerRow;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      long bits = this.maxStorageSizeInBytes;
      // Folds the long into an int by XOR-ing its high and low halves. For 10485760 the high half
      // is zero, so the result is 10485760.
      int storageHash = (int)(bits ^ bits >>> 32);
      int batchSize = this.loadBatchSize;
      int timeout = this.criticalSectionEnterTimeoutMs;
      bits = this.eventCleanUpAge;
      // Each field is XOR-ed into an accumulator that is multiplied by 1000003 between steps. The
      // long clean-up age is folded the same way as the storage size.
      return ((((storageHash ^ 1000003) * 1000003 ^ batchSize) * 1000003 ^ timeout) * 1000003 ^ (int)(bits ^ bits >>> 32)) * 1000003 ^ this.maxBlobByteSizePerRow;
   }

   @Override
   public final String toString() {
      return "EventStoreConfig{maxStorageSizeInBytes="
         + this.maxStorageSizeInBytes
         + ", loadBatchSize="
         + this.loadBatchSize
         + ", criticalSectionEnterTimeoutMs="
         + this.criticalSectionEnterTimeoutMs
         + ", eventCleanUpAge="
         + this.eventCleanUpAge
         + ", maxBlobByteSizePerRow="
         + this.maxBlobByteSizePerRow
         + "}";
   }
}
