/*
 * Parameter object for an Ed25519 key defined only by its prefix variant; equality, hashing, the
 * ID requirement and the printable form all derive from that single field.
 */
package app.core;

import java.util.Objects;

public final class Ed25519Parameters {
   public final PlanetMapType variant;

   public Ed25519Parameters(PlanetMapType variant) {
      this.variant = variant;
   }

   public final boolean hasIdRequirement() {
      boolean hasId;
      // Every variant except NO_PREFIX requires an ID, so only NO_PREFIX returns false.
      if(this.variant != PlanetMapType.NO_PREFIX) {
         hasId = true;
      } else {
         hasId = false;
      }

      return hasId;
   }

   public final boolean equals(Object other) {
      boolean same;
      if(!(other instanceof Ed25519Parameters)) {
         same = false;
      } else if(((Ed25519Parameters)other).variant == this.variant) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   public final int hashCode() {
      // The class literal is hashed along with the variant, so the hash depends on the type as
      // well as the variant.
      return Objects.hash(new Object[]{Ed25519Parameters.class, this.variant});
   }

   public final String toString() {
      String variantName = this.variant.label;
      int length = variantName.length();
      // The fixed text around the label is exactly 30 characters, so this capacity fits the whole
      // result without growing.
      StringBuilder builder = new StringBuilder(length + 30);
      return DefaultValues.appendAll(builder, "Ed25519 Parameters (variant: ", variantName, ")");
   }
}
