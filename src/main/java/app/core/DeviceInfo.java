/*
 * Protobuf-lite message holding device and build properties, with each field paired with one bit
 * in bitField0_ that records that it was set. Static setters take the target message, set the
 * field's bit and store the value. Several setters read directly from android.os.Build instead of
 * taking a value. dynamicMethod is the dispatch point for creating instances, builders and message
 * info, and newBuilder starts from the default instance registered in the static block.
 */
package app.core;

import android.os.Build;

public final class DeviceInfo extends GeneratedMessageLite {
   private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
   private int cpuCount_;
   private int densityDpi_;
   private long formatVersion_;
   private int memoryClass_;
   private boolean lowMemory_;
   private int screenWidth_;
   /**
    * One presence bit per field: deviceId 1, androidId 2, sdkVersion 4, memoryClass 8, totalMemory
    * 16, availableMemory 32, lowMemory 64, cpuCount 128, screenWidth 256, formatVersion 512, brand
    * 1024, model 2048, manufacturer 4096, fingerprint 8192, densityDpi 16384.
    */
   private int bitField0_;
   private long availableMemory_;
   private long totalMemory_;
   private String deviceId_ = "";
   private String androidId_ = "";
   private String sdkVersion_ = "";
   private String brand_ = "";
   private String model_ = "";
   private String manufacturer_ = "";
   private String fingerprint_ = "";

   static {
      GeneratedMessageLite.registerDefaultInstance(DeviceInfo.class, DEFAULT_INSTANCE);
   }

   public static MessageBuilder newBuilder() {
      return (MessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Codes are shifted down by one before the switch. 1 gives the byte 1, 3 message info, 4 a
      // fresh message, 5 a builder and 6 the default instance. 2 and every other code throw
      // NullPointerException through throw null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
            DeviceInfo instance = DEFAULT_INSTANCE;
            return new GeneratedMessageInfo(instance, "", objects);
         case 3:
            return new DeviceInfo();
         case 4:
            return new MessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static void setAvailableMemory(DeviceInfo info, long availableMemory) {
      info.bitField0_ |= 32;
      info.availableMemory_ = availableMemory;
   }

   public static void setTotalMemory(DeviceInfo info, long totalMemory) {
      info.bitField0_ |= 16;
      info.totalMemory_ = totalMemory;
   }

   public static void setAndroidId(DeviceInfo info, String androidId) {
      info.bitField0_ |= 2;
      info.androidId_ = androidId;
   }

   /**
    * Sets the deviceId bit even though it stores the empty default, so the field still has its
    * bit.
    */
   public static void clearDeviceId(DeviceInfo info) {
      info.bitField0_ |= 1;
      info.deviceId_ = "";
   }

   public static void setCpuCount(DeviceInfo info, int cpuCount) {
      info.bitField0_ |= 128;
      info.cpuCount_ = cpuCount;
   }

   public static void setScreenWidth(DeviceInfo info, int screenWidth) {
      info.bitField0_ |= 256;
      info.screenWidth_ = screenWidth;
   }

   public static void setMemoryClass(DeviceInfo info, int memoryClass) {
      info.bitField0_ |= 8;
      info.memoryClass_ = memoryClass;
   }

   public static void setSdkVersion(DeviceInfo info, String sdkVersion) {
      // getClass() throws NullPointerException on a null argument before the bit or the field
      // changes.
      sdkVersion.getClass();
      info.bitField0_ |= 4;
      info.sdkVersion_ = sdkVersion;
   }

   public static void setFingerprint(DeviceInfo info) {
      String fingerprint = Build.FINGERPRINT;
      fingerprint.getClass();
      info.bitField0_ |= 8192;
      info.fingerprint_ = fingerprint;
   }

   public static void clearLowMemory(DeviceInfo info) {
      info.bitField0_ |= 64;
      info.lowMemory_ = false;
   }

   public static void setDensityDpi(DeviceInfo info, int densityDpi) {
      info.bitField0_ |= 16384;
      info.densityDpi_ = densityDpi;
   }

   public static void setFormatVersion(DeviceInfo info) {
      info.bitField0_ |= 512;
      // Stores a fixed constant instead of a value from the caller.
      info.formatVersion_ = 846465066L;
   }

   public static void setManufacturer(DeviceInfo info) {
      String manufacturer = Build.MANUFACTURER;
      manufacturer.getClass();
      info.bitField0_ |= 4096;
      info.manufacturer_ = manufacturer;
   }

   public static void setBrand(DeviceInfo info) {
      String brand = Build.BRAND;
      brand.getClass();
      info.bitField0_ |= 1024;
      info.brand_ = brand;
   }

   public static void setModel(DeviceInfo info) {
      String model = Build.MODEL;
      model.getClass();
      info.bitField0_ |= 2048;
      info.model_ = model;
   }
}
