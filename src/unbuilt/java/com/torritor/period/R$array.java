/*
 * Holds three public non-final static ints whose values rise in declaration order and all share
 * the high half 0x7f03.
 */
package com.torritor.period;

public final class R$array {
  public static int arrayResourceA=0x7f030004;

  public static int arrayResourceB=0x7f030005;

  public static int arrayResourceC=0x7f03000e;

  private R$array() {}
}
