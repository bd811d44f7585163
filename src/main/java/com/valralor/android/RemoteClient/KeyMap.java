/*
 * Defines the integer key codes this client uses to name remote keys. Ordinary codes run without
 * gaps from 0 to RC_KEYCODE_UNKNOWN at 91, and RC_KEYCODE_TOTAL gives their count. Two pad and
 * mouse codes sit apart at 200 and 201. Digits and letters are contiguous, so their codes can be
 * computed from an offset rather than looked up.
 */
package com.valralor.android.RemoteClient;

public class KeyMap {
     /**
      * HOME is 0, so zero is a real key code, not an absent one.
      */
     public static final int  RC_KEYCODE_HOME          = 0;
     public static final int  RC_KEYCODE_MENU          = 1;
     public static final int  RC_KEYCODE_BACK          = 2;
     public static final int  RC_KEYCODE_VOLUME_UP     = 3;
     public static final int  RC_KEYCODE_VOLUME_DOWN   = 4;
     public static final int  RC_KEYCODE_SEARCH        = 5;
     public static final int  RC_KEYCODE_MUTE          = 6;
     /**
      * UP, DOWN, LEFT and RIGHT are consecutive, 7 to 10, with CENTER right after at 11, so a
      * direction can be taken as an offset from RC_KEYCODE_UP.
      */
     public static final int  RC_KEYCODE_UP            = 7;
     public static final int  RC_KEYCODE_DOWN          = 8;
     public static final int  RC_KEYCODE_LEFT          = 9;
     public static final int  RC_KEYCODE_RIGHT         = 10;
     public static final int  RC_KEYCODE_CENTER        = 11;
     public static final int  RC_KEYCODE_POWER         = 12;
     public static final int  RC_KEYCODE_CAMERA        = 13;
     public static final int  RC_KEYCODE_CLEAR         = 14;
     public static final int  RC_KEYCODE_SOFT_LEFT     = 15;
     public static final int  RC_KEYCODE_SOFT_RIGHT    = 16;
     public static final int  RC_KEYCODE_CALL          = 17;
     public static final int  RC_KEYCODE_ENDCALL       = 18;
     /**
      * Digits occupy 19 to 28 in order, so digit n maps to RC_KEYCODE_0 + n; for n = 7 that is 19
      * + 7 = 26, RC_KEYCODE_7.
      */
     public static final int  RC_KEYCODE_0             = 19;
     public static final int  RC_KEYCODE_1             = 20;
     public static final int  RC_KEYCODE_2             = 21;
     public static final int  RC_KEYCODE_3             = 22;
     public static final int  RC_KEYCODE_4             = 23;
     public static final int  RC_KEYCODE_5             = 24;
     public static final int  RC_KEYCODE_6             = 25;
     public static final int  RC_KEYCODE_7             = 26;
     public static final int  RC_KEYCODE_8             = 27;
     public static final int  RC_KEYCODE_9             = 28;
     public static final int  RC_KEYCODE_STAR          = 29;
     public static final int  RC_KEYCODE_POUND         = 30;
     /**
      * Letters A to Z occupy 31 to 56 in alphabet order, so a letter c maps to RC_KEYCODE_A + (c -
      * 'A'); for 'C' that is 31 + 2 = 33.
      */
     public static final int  RC_KEYCODE_A             = 31;
     public static final int  RC_KEYCODE_B             = 32;
     public static final int  RC_KEYCODE_C             = 33;
     public static final int  RC_KEYCODE_D             = 34;
     public static final int  RC_KEYCODE_E             = 35;
     public static final int  RC_KEYCODE_F             = 36;
     public static final int  RC_KEYCODE_G             = 37;
     public static final int  RC_KEYCODE_H             = 38;
     public static final int  RC_KEYCODE_I             = 39;
     public static final int  RC_KEYCODE_J             = 40;
     public static final int  RC_KEYCODE_K             = 41;
     public static final int  RC_KEYCODE_L             = 42;
     public static final int  RC_KEYCODE_M             = 43;
     public static final int  RC_KEYCODE_N             = 44;
     public static final int  RC_KEYCODE_O             = 45;
     public static final int  RC_KEYCODE_P             = 46;
     public static final int  RC_KEYCODE_Q             = 47;
     public static final int  RC_KEYCODE_R             = 48;
     public static final int  RC_KEYCODE_S             = 49;
     public static final int  RC_KEYCODE_T             = 50;
     public static final int  RC_KEYCODE_U             = 51;
     public static final int  RC_KEYCODE_V             = 52;
     public static final int  RC_KEYCODE_W             = 53;
     public static final int  RC_KEYCODE_X             = 54;
     public static final int  RC_KEYCODE_Y             = 55;
     public static final int  RC_KEYCODE_Z             = 56;
     /**
      * From here to 84 the codes cover punctuation, modifier and other keys without gaps, with
      * left and right variants adjacent, such as ALT_LEFT 59 and ALT_RIGHT 60.
      */
     public static final int  RC_KEYCODE_COMMA         = 57;
     public static final int  RC_KEYCODE_PERIOD        = 58;
     public static final int  RC_KEYCODE_ALT_LEFT      = 59;
     public static final int  RC_KEYCODE_ALT_RIGHT     = 60;
     public static final int  RC_KEYCODE_SHIFT_LEFT    = 61;
     public static final int  RC_KEYCODE_SHIFT_RIGHT   = 62;
     public static final int  RC_KEYCODE_TAB           = 63;
     public static final int  RC_KEYCODE_SPACE         = 64;
     public static final int  RC_KEYCODE_SYM           = 65;
     public static final int  RC_KEYCODE_EXPLORER      = 66;
     public static final int  RC_KEYCODE_ENVELOPE      = 67;
     public static final int  RC_KEYCODE_ENTER         = 68;
     public static final int  RC_KEYCODE_DEL           = 69;
     public static final int  RC_KEYCODE_GRAVE         = 70;
     public static final int  RC_KEYCODE_MINUS         = 71;
     public static final int  RC_KEYCODE_EQUALS        = 72;
     public static final int  RC_KEYCODE_LEFT_BRACKET  = 73;
     public static final int  RC_KEYCODE_RIGHT_BRACKET = 74;
     public static final int  RC_KEYCODE_BACKSLASH     = 75;
     public static final int  RC_KEYCODE_SEMICOLON     = 76;
     public static final int  RC_KEYCODE_APOSTROPHE    = 77;
     public static final int  RC_KEYCODE_SLASH         = 78;
     public static final int  RC_KEYCODE_AT            = 79;
     public static final int  RC_KEYCODE_NUM           = 80;
     public static final int  RC_KEYCODE_HEADSETHOOK   = 81;
     public static final int  RC_KEYCODE_FOCUS         = 82;
     public static final int  RC_KEYCODE_PLUS          = 83;
     public static final int  RC_KEYCODE_NOTIFICATION  = 84;
     /**
      * Media controls take the six consecutive codes 85 to 90.
      */
     public static final int  RC_KEYCODE_MEDIA_PLAY_PAUSE = 85;
     public static final int  RC_KEYCODE_MEDIA_STOP    = 86;
     public static final int  RC_KEYCODE_MEDIA_NEXT    = 87;
     public static final int  RC_KEYCODE_MEDIA_PREVIOUS = 88;
     public static final int  RC_KEYCODE_MEDIA_REWIND  = 89;
     public static final int  RC_KEYCODE_MEDIA_FAST_FORWARD = 90;
     /**
      * The last ordinary code, one below RC_KEYCODE_TOTAL.
      */
     public static final int  RC_KEYCODE_UNKNOWN       = 91;
     /**
      * The count of ordinary codes 0 to 91, so it can size an array indexed by any of them or
      * bound a range check: a code c is ordinary when 0 <= c < 92.
      */
     public static final int  RC_KEYCODE_TOTAL         = 92;
     
     /**
      * Placed well above the ordinary range, so these never collide with 0 to 91 and fall outside
      * any check bounded by RC_KEYCODE_TOTAL; the two pad codes are adjacent.
      */
     public static final int  RC_KEYCODE_PAD_MOUSE_SWITCH = 200;
     public static final int  RC_KEYCODE_PAD_MOUSE_SELECT = 201;
}
