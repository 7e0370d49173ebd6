package app.codec;

public abstract class Utf8Bytes {

   /** Returns whether the byte is not a UTF-8 continuation byte (0x80..0xBF). */
   public static boolean isLeadByte(byte b) {
      // As signed bytes, continuation bytes span -128..-65.
      return (b > -65);
   }
}
