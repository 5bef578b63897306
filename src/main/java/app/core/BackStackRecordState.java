/*
 * Flattens a back-stack record into primitive arrays, strings and lists that can travel through a
 * Parcel, and rebuilds the same fields from one. The record constructor walks the record's ops
 * once. It packs six ints per op into commands and one entry per op into sharedElementSourceNames,
 * oldCommandsArray and newCommandsArray, then copies the record's other fields. writeToParcel and
 * the Parcel constructor must write and read the fields in exactly the same order, because a
 * Parcel carries no field names.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackRecordState implements Parcelable {
   /**
    * Creator that rebuilds instances from a Parcel; it is built once in the static block.
    */
   public static final Parcelable.Creator<BackStackRecordState> CREATOR;
   public final int breadCrumbShortTitle;
   public final int breadCrumbShortTitleRes;
   public final CharSequence breadCrumbTitle;
   public final int breadCrumbTitleRes;
   /**
    * Holds six ints per op, in order: command, flag as 1 or 0, enter, exit, pop-enter and pop-exit
    * animation. For three ops the array has 18 slots, and op 2 starts at index 12.
    */
   public final int[] commands;
   public final String name;
   /**
    * Ordinal of each op's new state, stored at the op's index.
    */
   public final int[] newCommandsArray;
   /**
    * Ordinal of each op's old state, stored at the op's index.
    */
   public final int[] oldCommandsArray;
   public final boolean reorderingAllowed;
   public final CharSequence sharedElementNames;
   /**
    * One fragment who string per op, null where the op has no fragment.
    */
   public final ArrayList sharedElementSourceNames;
   public final ArrayList sharedElementSourceNamesList;
   public final ArrayList sharedElementTargetNames;
   public final int transition;

   static {
      CREATOR = new CreatorFactory(4);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The order of these writes is the wire format. Any change here needs the same change at the
      // matching read in the Parcel constructor, or every later field is read from the wrong
      // bytes.
      parcel.writeIntArray(this.commands);
      parcel.writeStringList(this.sharedElementSourceNames);
      parcel.writeIntArray(this.oldCommandsArray);
      parcel.writeIntArray(this.newCommandsArray);
      parcel.writeInt(this.transition);
      parcel.writeString(this.name);
      parcel.writeInt(this.breadCrumbTitleRes);
      parcel.writeInt(this.breadCrumbShortTitleRes);
      // CharSequence values go through TextUtils so that parcelable spans on styled text survive
      // the trip.
      TextUtils.writeToParcel(this.breadCrumbTitle, parcel, 0);
      parcel.writeInt(this.breadCrumbShortTitle);
      TextUtils.writeToParcel(this.sharedElementNames, parcel, 0);
      parcel.writeStringList(this.sharedElementSourceNamesList);
      parcel.writeStringList(this.sharedElementTargetNames);
      // The boolean travels as the int 1 or 0, and the reader treats any nonzero value as true.
      parcel.writeInt(this.reorderingAllowed ? 1 : 0);
   }

   /**
    * Reads fields in the same order writeToParcel writes them, and fetches CHAR_SEQUENCE_CREATOR
    * once for both CharSequence fields.
    */
   public BackStackRecordState(Parcel parcel) {
      this.commands = parcel.createIntArray();
      this.sharedElementSourceNames = parcel.createStringArrayList();
      this.oldCommandsArray = parcel.createIntArray();
      this.newCommandsArray = parcel.createIntArray();
      this.transition = parcel.readInt();
      this.name = parcel.readString();
      this.breadCrumbTitleRes = parcel.readInt();
      this.breadCrumbShortTitleRes = parcel.readInt();
      Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
      this.breadCrumbTitle = creator.createFromParcel(parcel);
      this.breadCrumbShortTitle = parcel.readInt();
      this.sharedElementNames = creator.createFromParcel(parcel);
      this.sharedElementSourceNamesList = parcel.createStringArrayList();
      this.sharedElementTargetNames = parcel.createStringArrayList();
      this.reorderingAllowed = parcel.readInt() != 0;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   /**
    * Requires record.onBackStack. Otherwise the constructor ends with IllegalStateException, after
    * only commands has been allocated.
    */
   public BackStackRecordState(BackStackRecord record) {
      int size = record.ops.size();
      this.commands = new int[size * 6];
      if (record.onBackStack) {
         this.sharedElementSourceNames = new ArrayList(size);
         this.oldCommandsArray = new int[size];
         this.newCommandsArray = new int[size];
         int index = 0;

         // each op takes six consecutive slots in commands
         for(int i = 0; i < size; ++i) {
            Op op = (Op)record.ops.get(i);
            // next is the flag slot directly after the command slot.
            int next = index + 1;
            this.commands[index] = op.cmd;
            FragmentReference fragment = op.fragment;
            String who;
            if (fragment != null) {
               who = fragment.who;
            } else {
               // Storing null keeps the list aligned with ops, so position i still matches op i.
               who = null;
            }

            this.sharedElementSourceNames.add(who);
            int[] commands = this.commands;
            int flag;
            if (op.flag) {
               flag = 1;
            } else {
               flag = 0;
            }

            commands[next] = flag;
            commands[index + 2] = op.enterAnim;
            commands[index + 3] = op.exitAnim;
            commands[index + 4] = op.popEnterAnim;
            // index grows by six per op, so op i always starts at 6*i.
            int last = index + 5;
            index += 6;
            commands[last] = op.popExitAnim;
            // Only the enum ordinal is kept, so reading it back depends on the enum's constants
            // keeping their order.
            this.oldCommandsArray[i] = op.oldState.ordinal();
            this.newCommandsArray[i] = op.newState.ordinal();
         }

         this.transition = record.transition;
         this.name = record.name;
         this.breadCrumbTitleRes = record.breadCrumbTitleRes;
         this.breadCrumbShortTitleRes = record.breadCrumbShortTitleRes;
         this.breadCrumbTitle = record.breadCrumbTitle;
         this.breadCrumbShortTitle = record.breadCrumbShortTitle;
         this.sharedElementNames = record.sharedElementNames;
         this.sharedElementSourceNamesList = record.sharedElementSourceNamesList;
         this.sharedElementTargetNames = record.sharedElementTargetNames;
         this.reorderingAllowed = record.reorderingAllowed;
      } else {
         throw new IllegalStateException("Not on back stack");
      }
   }
}
