/*
 * Detects image container formats and delegates stream reading. readHeader checks leading 4-byte
 * marker words for one of two layouts, while setListener, seek and readChunk forward to a wrapped
 * StreamExtractor. kind picks the layout: 0 expects an ftyp box with an avif brand, and any other
 * value a RIFF header with a WEBP form type. The constructor gives the wrapped extractor an empty
 * MIME type for kind 1 and image/avif for every other kind. getTracks always returns an empty
 * list, and release does nothing.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public final class ImageExtractor implements StreamExtractor2 {
   public final ParsableByteArray buffer;
   public final StreamExtractor extractor;
   public final int kind;

   /**
    * Every branch allocates a 4-byte buffer that holds one marker word and is reused by each
    * readHeader comparison.
    */
   public ImageExtractor(int kind){
     this.kind = kind;
      switch (kind) {
          default:
             this.buffer = new ParsableByteArray(4);
             this.extractor = new StreamExtractor(-1, -1, "image/avif");
            break;
          case 1:
             this.buffer = new ParsableByteArray(4);
             this.extractor = new StreamExtractor(-1, -1, "");
            break;
      }

   }

   private final void reset(){}
   private final void close(){}

   @Override
   public final boolean readHeader(ByteStreamInput inp) throws IOException {
      switch(kind){
          case 0:
             {
             ExtractorInput input = (ExtractorInput)inp;
             // Four leading bytes are skipped before the type word is peeked.
             input.skipFully(4, false);
             ParsableByteArray buffer = this.buffer;
             buffer.reset(4);
             input.peekOrEnd(buffer.data, 0, 4, false);
             // "ftyp" box
             if (buffer.readUnsignedInt() != 1718909296) {
                // A mismatch on the first word returns at once, without peeking the brand.
                return false;
             }

             buffer.reset(4);
             input.peekOrEnd(buffer.data, 0, 4, false);
            boolean matches = true;
            // "avif" brand
            if (buffer.readUnsignedInt() != 1635150182) {
               matches = false;
            }

            return matches;
             }
          default:
             {
             ParsableByteArray buffer = this.buffer;
             buffer.reset(4);
             byte[] data = buffer.data;
             ExtractorInput input = (ExtractorInput)inp;
             input.peekOrEnd(data, 0, 4, false);
             // "RIFF" header
             if (buffer.readUnsignedInt() != 1380533830L) {
                return false;
             }

             // Here the header word is peeked before the skip, the reverse of the kind 0 branch.
             input.skipFully(4, false);
             buffer.reset(4);
             input.peekOrEnd(buffer.data, 0, 4, false);
            boolean matches = true;
            // "WEBP" form type
            if (buffer.readUnsignedInt() != 1464156752L) {
               matches = false;
            }

            return matches;
             }
      }
   }

   @Override
   public final void release(){
     switch (kind){
       default:
     }

   }

   @Override
   public final void setListener(ExtractorOutput output) {
     switch (kind){
       default:
         extractor.setListener(output);
         return;
       case 0:
         extractor.setListener(output);
         return;
     }
   }

   @Override
   public final void seek(long position, long timeUs) {
     switch (kind){
       default:
         extractor.seek(position, timeUs);
         return;
       case 0:
         extractor.seek(position, timeUs);
         return;
     }

   }

   @Override
   public final int readChunk(ByteStreamInput inp, PositionHolder pos) throws IOException {
     switch (kind){
       default:
         return extractor.readChunk(inp, pos);
       case 0:
         return extractor.readChunk(inp, pos);
     }
   }

   @Override
   public final List getTracks() {
     switch (kind){
       default:
         // Returns the shared empty list for every kind.
         EntryCursor cursor = EntryList.defaultKey;
         return ErrorInfo.emptyList;
     }
   }
}
