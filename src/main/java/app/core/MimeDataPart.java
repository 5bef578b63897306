/*
 * Value object for one MIME part. Equality and hash cover the type, filename, description and the
 * content of the data bytes, and leave out the inherited label.
 */
package app.core;

import java.util.Arrays;
import java.util.Objects;

public final class MimeDataPart extends NamedEntry {
   public final String mimeType;
   public final String filename;
   public final byte[] data;
   public final String description;

   public MimeDataPart(String mimeType, String filename, String description, byte[] data) {
      super("");
      this.mimeType = mimeType;
      this.filename = filename;
      this.description = description;
      this.data = data;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && MimeDataPart.class == other.getClass()) {
         MimeDataPart part = (MimeDataPart)other;
         // Arrays.equals compares data element by element, so two parts with separate but
         // identical byte arrays are equal.
         return !Objects.equals(this.mimeType, part.mimeType) ? false : (!Objects.equals(this.filename, part.filename) ? false : (!Objects.equals(this.description, part.description) ? false : Arrays.equals(this.data, part.data)));
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      String mimeType = this.mimeType;
      int hash;
      if (mimeType != null) {
         hash = mimeType.hashCode();
      } else {
         hash = 0;
      }

      // Folds the fields with multiplier 31, starting from 17. A null mimeType counts as 0, giving
      // (0 + 527) * 31 plus the filename hash before description and data are added.
      hash = ((hash + 527) * 31 + this.filename.hashCode()) * 31;

      int combined = hash + this.description.hashCode();
      return combined * 31 + Arrays.hashCode(this.data);
   }

   @Override
   public final String toString() {
      String label = this.label;
      String mimeType = this.mimeType;
      String filename = this.filename;
      String description = this.description;
      // data is left out, so payload bytes never appear in the text.
      String result = label + ": mimeType=" + mimeType + ", filename=" + filename + ", description=" + description;
      return result;
   }
}
