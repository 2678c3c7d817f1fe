/*
 * Holds twelve public non-final static ints that any class may read or overwrite; their values
 * rise in declaration order under the high half 0x7f12.
 */
package com.torritor.period;

public final class R$style {
  public static int styleLowerA=0x7f120000;

  public static int styleLowerB=0x7f120003;

  public static int styleLowerC=0x7f120012;

  public static int styleLowerD=0x7f120013;

  public static int styleLowerE=0x7f120014;

  public static int styleLowerF=0x7f120015;

  public static int styleLowerG=0x7f120016;

  public static int styleLowerH=0x7f120017;

  public static int styleLowerI=0x7f120018;

  /**
   * styleLowerJ leaps to 0x7f120135 after styleLowerI's 0x7f120018.
   */
  public static int styleLowerJ=0x7f120135;

  public static int styleLowerK=0x7f120141;

  public static int styleLowerL=0x7f12030a;

  private R$style() {}
}
