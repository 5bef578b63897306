/*
 * Value key that pairs a work spec id with a generation number. Two keys are equal only when both
 * parts match, and hashCode and toString use the same two fields.
 */
package app.core;

public final class WorkGenerationalId {
   public final int generation;
   public final String workSpecId;

   public WorkGenerationalId(String workSpecId, int generation) {
      // The id goes through ArgChecks.checkNotNull before it is stored, and hashCode later
      // dereferences it directly.
      ArgChecks.checkNotNull("workSpecId", workSpecId);
      this.workSpecId = workSpecId;
      this.generation = generation;
   }

   public final boolean equals(Object other) {
      boolean same = true;
      boolean result;
      if(this == other) {
         result = same;
      } else if(!(other instanceof WorkGenerationalId)) {
         result = false;
      } else {
         WorkGenerationalId id = (WorkGenerationalId)other;
         // The generation is compared only when the ids already match.
         result = ArgChecks.areEqual(this.workSpecId, id.workSpecId);
         if(result) {
            int ownGeneration = this.generation;
            int otherGeneration = id.generation;
            if(ownGeneration != otherGeneration) {
               result = false;
            } else {
               result = same;
            }
         }
      }

      return result;
   }

   public final int hashCode() {
      // An id whose hash is 10 with generation 2 gives 10 × 31 + 2 = 312; any int overflow simply
      // wraps.
      return this.workSpecId.hashCode() * 31 + this.generation;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("WorkGenerationalId(workSpecId=");
      String specId = this.workSpecId;
      builder.append(specId);
      builder.append(", generation=");
      builder.append(this.generation);
      builder.append(')');
      // The result has the form WorkGenerationalId(workSpecId=abc, generation=3).
      return builder.toString();
   }
}
