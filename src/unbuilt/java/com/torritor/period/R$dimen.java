/*
 * Holds two public non-final static ints, 0x7f070226 then 0x7f07032b, that any class may read or
 * overwrite.
 */
package com.torritor.period;

public final class R$dimen {
  public static int dimenResourceA=0x7f070226;

  public static int dimenResourceB=0x7f07032b;

  private R$dimen() {}
}
