package net.fenvatia;

import kotlin.text.StringsKt;

import okio.Buffer;

import util.HexDigits;

/**
 * Percent-encoding and decoding of a range of a string, using uppercase hex escapes.
 */
public abstract class UrlCodec {
   public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

   /**
    * Flag bits: 1 starts at index 0, 2 runs to the string end, 8 encodes every '%', 16 keeps a '%'
    * even without two hex digits after it, 32 treats '+' as plain, 64 encodes non-ASCII. Controls,
    * DEL and characters in safeCharsen are always encoded.
    */
   public static String encode(String string, int pos, int limit, String safeCharsen, int flags) {
      int nonAlphanumericFlag;
      int percentFlag;
      int newlineFlag;
      if ((flags & 1) != 0) {
         pos = 0;
      }

      if ((flags & 2) != 0) {
         limit = string.length();
      }

      if ((flags & 8) != 0) {
         percentFlag = 0;
      } else {
         percentFlag = 1;
      }

      if ((flags & 16) != 0) {
         newlineFlag = 0;
      } else {
         newlineFlag = 1;
      }

      if ((flags & 32) != 0) {
         nonAlphanumericFlag = 0;
      } else {
         nonAlphanumericFlag = 1;
      }

      int allowNonAscii = (flags & 64) == 0 ? 1 : 0;
      int i = pos;

      int cp;
      for(; i < limit; i += Character.charCount(cp)) {
         cp = string.codePointAt(i);
         // Fast path: scans for the first code point that needs changing. If there is none, the
         // plain substring is returned and no buffer is built.
         if (cp < 32 || cp == 127 || cp >= 128 && allowNonAscii == 0 || StringsKt.contains(safeCharsen, (char)cp, false) || cp == 37 && (percentFlag == 0 || newlineFlag != 0 && !isPercentEncoded(string, i, limit)) || cp == 43 && nonAlphanumericFlag != 0) {
            Buffer out = new Buffer();
            out.writeUtf8(string, pos, i);
            Buffer utf8Buffer = null;

            while(i < limit) {
               cp = string.codePointAt(i);
               // already-encoded input drops tabs and line breaks
               if (percentFlag == 0 || cp != 9 && cp != 10 && cp != 12 && cp != 13) {
                  // Compared by reference, so only callers passing this same literal get a space
                  // written as '+'. An equal string built elsewhere does not.
                  if (cp == 32 && safeCharsen == " !\"#$&'()+,/:;<=>?@[\\]^`{|}~") {
                     out.writeUtf8("+");
                  } else if (cp == 43 && nonAlphanumericFlag != 0) {
                     // With bit 8 clear the '+' stays literal. Otherwise it becomes %2B so it is
                     // not later read as a space.
                     if (percentFlag != 0) {
                        out.writeUtf8("+");
                     } else {
                        out.writeUtf8("%2B");
                     }
                  } else if (cp >= 32 && cp != 127 && (cp < 128 || allowNonAscii != 0) && !StringsKt.contains(safeCharsen, (char)cp, false) && (cp != 37 || percentFlag != 0 && (newlineFlag == 0 || isPercentEncoded(string, i, limit)))) {
                     out.writeUtf8CodePoint(cp);
                  } else {
                     if (utf8Buffer == null) {
                        utf8Buffer = new Buffer();
                     }

                     // Escapes the UTF-8 bytes one by one, so U+00E9 becomes %C3%A9.
                     utf8Buffer.writeUtf8CodePoint(cp);

                     for (byte b : utf8Buffer.readByteArray()) {
                        out.writeByte(37);
                        // The 0xff mask stops a negative byte from sign-extending. The high nibble
                        // is written first.
                        out.writeByte(HEX_DIGITS[(b & 0xff) >> 4 & 15]);
                        out.writeByte(HEX_DIGITS[b & 15]);
                     }
                  }
               }

               i += Character.charCount(cp);
            }

            return out.readUtf8();
         }
      }

      return string.substring(pos, limit);
   }

   public static final boolean isPercentEncoded(String string, int pos, int limit) {
      // All three characters must lie before limit. A '%' in the last two positions never counts.
      return pos + 2 < limit && string.charAt(pos) == '%' && HexDigits.parseHexDigit(string.charAt(pos + 1)) != -1 && HexDigits.parseHexDigit(string.charAt(pos + 2)) != -1;
   }

   /**
    * Bits 1 and 2 work as in encode. With bit 4 set, '+' stays literal instead of becoming a
    * space. Invalid escapes such as %zz, or a '%' too close to limit, are copied unchanged.
    */
   public static String decode(String string, int pos, int limit, int flags) {
      if ((flags & 1) != 0) {
         pos = 0;
      }

      if ((flags & 2) != 0) {
         limit = string.length();
      }

      boolean plusIsSpace = (flags & 4) == 0;
      int i = pos;

      while(i < limit) {
         char c = string.charAt(i);
         // Fast path: returns the plain substring when nothing in range needs decoding.
         if (c != '%' && (c != '+' || !plusIsSpace)) {
            ++i;
            continue;
         }

         Buffer out = new Buffer();
         out.writeUtf8(string, pos, i);

         while(i < limit) {
            int cp = string.codePointAt(i);
            int end;
            if (cp == 37 && (end = i + 2) < limit) {
               int d1 = HexDigits.parseHexDigit(string.charAt(i + 1));
               int d2 = HexDigits.parseHexDigit(string.charAt(end));
               if (d1 != -1 && d2 != -1) {
                  // Escaped bytes are gathered raw and read back as UTF-8 at the end, so %C3%A9
                  // yields one é.
                  out.writeByte((d1 << 4) + d2);
                  i = Character.charCount(cp) + end;
                  continue;
               }
            } else if (cp == 43 && plusIsSpace) {
               out.writeByte(32);
               ++i;
               continue;
            }

            out.writeUtf8CodePoint(cp);
            i += Character.charCount(cp);
         }

         return out.readUtf8();
      }

      return string.substring(pos, limit);
   }
}
