/*
 * Holds 39 public non-final static ints, lowercase A to Z and then uppercase A to M. Their values
 * strictly rise in declaration order under the high half 0x7f0c, and any class may reassign them.
 */
package com.torritor.period;

public final class R$layout {
  /**
   * layoutLowerA through layoutLowerI take the nine consecutive values 0x7f0c001c to 0x7f0c0024.
   */
  public static int layoutLowerA=0x7f0c001c;

  public static int layoutLowerB=0x7f0c001d;

  public static int layoutLowerC=0x7f0c001e;

  public static int layoutLowerD=0x7f0c001f;

  public static int layoutLowerE=0x7f0c0020;

  public static int layoutLowerF=0x7f0c0021;

  public static int layoutLowerG=0x7f0c0022;

  public static int layoutLowerH=0x7f0c0023;

  public static int layoutLowerI=0x7f0c0024;

  /**
   * A gap of 21 follows: layoutLowerI is 0x7f0c0024 and this is 0x7f0c0039.
   */
  public static int layoutLowerJ=0x7f0c0039;

  public static int layoutLowerK=0x7f0c003a;

  public static int layoutLowerL=0x7f0c003b;

  public static int layoutLowerM=0x7f0c003c;

  public static int layoutLowerN=0x7f0c003d;

  /**
   * 0x7f0c003e is skipped here, so layoutLowerO is two above layoutLowerN.
   */
  public static int layoutLowerO=0x7f0c003f;

  public static int layoutLowerP=0x7f0c0041;

  public static int layoutLowerQ=0x7f0c0042;

  public static int layoutLowerR=0x7f0c0043;

  public static int layoutLowerS=0x7f0c0044;

  public static int layoutLowerT=0x7f0c0045;

  public static int layoutLowerU=0x7f0c0046;

  /**
   * layoutLowerV jumps 61 above layoutLowerU, from 0x7f0c0046 to 0x7f0c0083.
   */
  public static int layoutLowerV=0x7f0c0083;

  public static int layoutLowerW=0x7f0c0089;

  public static int layoutLowerX=0x7f0c008a;

  public static int layoutLowerY=0x7f0c008b;

  public static int layoutLowerZ=0x7f0c008c;

  public static int layoutUpperA=0x7f0c008d;

  public static int layoutUpperB=0x7f0c008e;

  public static int layoutUpperC=0x7f0c008f;

  public static int layoutUpperD=0x7f0c0090;

  public static int layoutUpperE=0x7f0c0091;

  public static int layoutUpperF=0x7f0c0092;

  public static int layoutUpperG=0x7f0c0093;

  public static int layoutUpperH=0x7f0c0095;

  public static int layoutUpperI=0x7f0c0096;

  public static int layoutUpperJ=0x7f0c0098;

  public static int layoutUpperK=0x7f0c0099;

  public static int layoutUpperL=0x7f0c009a;

  public static int layoutUpperM=0x7f0c009b;

  private R$layout() {}
}
