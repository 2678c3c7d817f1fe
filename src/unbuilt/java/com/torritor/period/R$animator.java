/*
 * Holds one public static int that is not final, so any class can read it or reassign it at run
 * time.
 */
package com.torritor.period;

public final class R$animator {
  public static int animatorResourceId=0x7f020009;

  private R$animator() {}
}
