/*
 * Holds sixteen public non-final static ints, so callers read their current values at run time and
 * any class may reassign them; the values rise in declaration order under the high half 0x7f06.
 */
package com.torritor.period;

public final class R$color {
  public static int colorResourceA=0x7f06003e;

  public static int colorResourceB=0x7f060074;

  public static int colorResourceC=0x7f060079;

  public static int colorResourceD=0x7f06007a;

  public static int colorResourceE=0x7f06007b;

  /**
   * The step from colorResourceE's 0x7f06007b to 0x7f06030e here shows the values are not
   * contiguous, so none can be found by offsetting another.
   */
  public static int colorResourceF=0x7f06030e;

  public static int colorResourceG=0x7f06030f;

  public static int colorResourceH=0x7f06031e;

  public static int colorResourceI=0x7f06031f;

  public static int colorResourceJ=0x7f060320;

  public static int colorResourceK=0x7f060321;

  public static int colorResourceL=0x7f060322;

  public static int colorResourceM=0x7f060323;

  public static int colorResourceN=0x7f06032f;

  public static int colorResourceO=0x7f060339;

  public static int colorResourceP=0x7f06033a;

  private R$color() {}
}
