/*
 * Mapper whose behaviour is chosen by kind. Kind 0 checks response metadata with the owner's
 * validator. On rejection it reports code 15003 and throws StorageException(1); otherwise it
 * returns true. Any other kind takes a StorageRequest, marks its file read-only on API 34 and
 * later, submits a follow-up task under code 15002, and returns true. A null request throws
 * StorageException(3).
 */
package app.core;

import android.os.Build;

import java.io.File;

public final class StorageTask implements Mapper {
   public final int kind;
   public final StorageController owner;

   public StorageTask(StorageController owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.kind) {
         case 0: {
            ResponseMetadata metadata = (ResponseMetadata) input;
            if (!this.owner.validator.accepts(metadata) || metadata == null) {
               this.owner.reporter.report(15003);
               throw new StorageException(1);
            } else {
               return new Boolean(true);
            }
         }
         default: {
            StorageRequest request = (StorageRequest) input;
            if (request == null) {
               throw new StorageException(3);
            } else {
               File file = request.file;
               if (Build.VERSION.SDK_INT >= 34) {
                  file.setReadOnly();
               }

               this.owner.reporter.submit(15002, new TaskRunnable2(6, this.owner, request));
               return new Boolean(true);
            }
         }
      }
   }
}
