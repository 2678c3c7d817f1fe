/*
 * Holds 169 public static ints that are not final, so code reading them sees the current value at
 * run time and any class may reassign one. The fields form four suffix series: bare letters, then
 * suffix 0, 1 and 2. Each series runs lowercase A to Z and then uppercase A to Z, except suffix 2,
 * which stops at lowercase M. In declaration order every value is larger than the one before, and
 * all share the high half 0x7f08, so no two fields hold the same value.
 */
package com.torritor.period;

public final class R$drawable {
  /**
   * The bare-letter series spans 0x7f08007d here to 0x7f080105 at drawableUpperZ, 52 fields with
   * uneven gaps between neighbours.
   */
  public static int drawableLowerA=0x7f08007d;

  /**
   * Suffix 0 starts at 0x7f080106, exactly one past drawableUpperZ, so this series picks up where
   * the bare series ends.
   */
  public static int drawableLowerA0=0x7f080106;

  /**
   * drawableLowerA1 at 0x7f08014d is 71 above drawableLowerA0 at 0x7f080106 (0x14d minus 0x106 is
   * 0x47). That distance differs from letter to letter, so a suffixed field cannot be computed
   * from its base letter.
   */
  public static int drawableLowerA1=0x7f08014d;

  /**
   * Suffix 2 covers only lowercase A through M: 13 fields on the consecutive values 0x7f0801e3 to
   * 0x7f0801ef, which is the largest value in the class.
   */
  public static int drawableLowerA2=0x7f0801e3;

  public static int drawableLowerB=0x7f08007e;

  public static int drawableLowerB0=0x7f080107;

  public static int drawableLowerB1=0x7f08014e;

  public static int drawableLowerB2=0x7f0801e4;

  public static int drawableLowerC=0x7f08007f;

  public static int drawableLowerC0=0x7f080108;

  public static int drawableLowerC1=0x7f08014f;

  public static int drawableLowerC2=0x7f0801e5;

  /**
   * Values jump here from drawableLowerC's 0x7f08007f to 0x7f08008c, a gap of 13, while A to C
   * were consecutive, so neighbouring names do not imply neighbouring values.
   */
  public static int drawableLowerD=0x7f08008c;

  public static int drawableLowerD0=0x7f08010a;

  public static int drawableLowerD1=0x7f080150;

  public static int drawableLowerD2=0x7f0801e6;

  public static int drawableLowerE=0x7f08008d;

  public static int drawableLowerE0=0x7f08010c;

  public static int drawableLowerE1=0x7f080151;

  public static int drawableLowerE2=0x7f0801e7;

  public static int drawableLowerF=0x7f08008e;

  public static int drawableLowerF0=0x7f08010d;

  public static int drawableLowerF1=0x7f080152;

  public static int drawableLowerF2=0x7f0801e8;

  public static int drawableLowerG=0x7f08008f;

  public static int drawableLowerG0=0x7f08010e;

  /**
   * drawableLowerG1 is 0x7f080154, skipping 0x7f080153 after drawableLowerF1, one of the small
   * one-step gaps inside suffix 1.
   */
  public static int drawableLowerG1=0x7f080154;

  public static int drawableLowerG2=0x7f0801e9;

  public static int drawableLowerH=0x7f080090;

  public static int drawableLowerH0=0x7f080110;

  public static int drawableLowerH1=0x7f080156;

  public static int drawableLowerH2=0x7f0801ea;

  public static int drawableLowerI=0x7f080091;

  public static int drawableLowerI0=0x7f080111;

  public static int drawableLowerI1=0x7f080157;

  public static int drawableLowerI2=0x7f0801eb;

  public static int drawableLowerJ=0x7f080092;

  public static int drawableLowerJ0=0x7f080113;

  public static int drawableLowerJ1=0x7f080158;

  public static int drawableLowerJ2=0x7f0801ec;

  public static int drawableLowerK=0x7f080093;

  public static int drawableLowerK0=0x7f080114;

  public static int drawableLowerK1=0x7f080159;

  public static int drawableLowerK2=0x7f0801ed;

  public static int drawableLowerL=0x7f080094;

  public static int drawableLowerL0=0x7f080116;

  public static int drawableLowerL1=0x7f08015a;

  public static int drawableLowerL2=0x7f0801ee;

  public static int drawableLowerM=0x7f080095;

  public static int drawableLowerM0=0x7f080117;

  public static int drawableLowerM1=0x7f08015b;

  public static int drawableLowerM2=0x7f0801ef;

  public static int drawableLowerN=0x7f080096;

  public static int drawableLowerN0=0x7f080119;

  public static int drawableLowerN1=0x7f08015c;

  /**
   * From lowercase N onward no suffix 2 field exists, so code walking suffix 2 letter by letter
   * must stop after M.
   */
  public static int drawableLowerO=0x7f080097;

  public static int drawableLowerO0=0x7f08011a;

  public static int drawableLowerO1=0x7f08015d;

  public static int drawableLowerP=0x7f080098;

  public static int drawableLowerP0=0x7f08011c;

  public static int drawableLowerP1=0x7f08015e;

  public static int drawableLowerQ=0x7f080099;

  public static int drawableLowerQ0=0x7f08011d;

  public static int drawableLowerQ1=0x7f08015f;

  public static int drawableLowerR=0x7f08009a;

  public static int drawableLowerR0=0x7f08011f;

  public static int drawableLowerR1=0x7f080160;

  public static int drawableLowerS=0x7f08009b;

  public static int drawableLowerS0=0x7f080121;

  public static int drawableLowerS1=0x7f080161;

  public static int drawableLowerT=0x7f08009c;

  public static int drawableLowerT0=0x7f080122;

  public static int drawableLowerT1=0x7f080162;

  /**
   * Another gap: drawableLowerT is 0x7f08009c and this is 0x7f0800b2, 22 higher.
   */
  public static int drawableLowerU=0x7f0800b2;

  public static int drawableLowerU0=0x7f080124;

  public static int drawableLowerU1=0x7f080163;

  public static int drawableLowerV=0x7f0800c1;

  public static int drawableLowerV0=0x7f080125;

  public static int drawableLowerV1=0x7f080164;

  public static int drawableLowerW=0x7f0800ca;

  public static int drawableLowerW0=0x7f080127;

  public static int drawableLowerW1=0x7f080165;

  public static int drawableLowerX=0x7f0800d8;

  public static int drawableLowerX0=0x7f080128;

  public static int drawableLowerX1=0x7f080166;

  public static int drawableLowerY=0x7f0800d9;

  public static int drawableLowerY0=0x7f08012a;

  public static int drawableLowerY1=0x7f080167;

  public static int drawableLowerZ=0x7f0800da;

  public static int drawableLowerZ0=0x7f08012b;

  public static int drawableLowerZ1=0x7f080169;

  /**
   * The uppercase bare fields continue the lowercase run: drawableLowerZ is 0x7f0800da and this is
   * 0x7f0800db.
   */
  public static int drawableUpperA=0x7f0800db;

  public static int drawableUpperA0=0x7f08012d;

  public static int drawableUpperA1=0x7f08016d;

  public static int drawableUpperB=0x7f0800dc;

  public static int drawableUpperB0=0x7f08012e;

  public static int drawableUpperB1=0x7f08017c;

  public static int drawableUpperC=0x7f0800dd;

  public static int drawableUpperC0=0x7f080130;

  public static int drawableUpperC1=0x7f08017d;

  public static int drawableUpperD=0x7f0800de;

  public static int drawableUpperD0=0x7f080131;

  public static int drawableUpperD1=0x7f08017e;

  public static int drawableUpperE=0x7f0800df;

  public static int drawableUpperE0=0x7f080133;

  public static int drawableUpperE1=0x7f08017f;

  public static int drawableUpperF=0x7f0800e1;

  public static int drawableUpperF0=0x7f080134;

  public static int drawableUpperF1=0x7f080180;

  public static int drawableUpperG=0x7f0800e2;

  public static int drawableUpperG0=0x7f080136;

  public static int drawableUpperG1=0x7f080181;

  public static int drawableUpperH=0x7f0800e5;

  public static int drawableUpperH0=0x7f080137;

  public static int drawableUpperH1=0x7f080182;

  public static int drawableUpperI=0x7f0800e6;

  public static int drawableUpperI0=0x7f080139;

  public static int drawableUpperI1=0x7f080183;

  public static int drawableUpperJ=0x7f0800e7;

  public static int drawableUpperJ0=0x7f08013b;

  /**
   * Suffix 1 jumps from drawableUpperI1's 0x7f080183 to 0x7f0801d1 here, a gap of 78.
   */
  public static int drawableUpperJ1=0x7f0801d1;

  public static int drawableUpperK=0x7f0800e8;

  public static int drawableUpperK0=0x7f08013c;

  public static int drawableUpperK1=0x7f0801d2;

  public static int drawableUpperL=0x7f0800e9;

  public static int drawableUpperL0=0x7f08013d;

  public static int drawableUpperL1=0x7f0801d3;

  public static int drawableUpperM=0x7f0800ea;

  public static int drawableUpperM0=0x7f08013e;

  public static int drawableUpperM1=0x7f0801d4;

  public static int drawableUpperN=0x7f0800eb;

  public static int drawableUpperN0=0x7f08013f;

  public static int drawableUpperN1=0x7f0801d5;

  public static int drawableUpperO=0x7f0800ee;

  public static int drawableUpperO0=0x7f080140;

  public static int drawableUpperO1=0x7f0801d6;

  public static int drawableUpperP=0x7f0800ef;

  public static int drawableUpperP0=0x7f080141;

  public static int drawableUpperP1=0x7f0801d8;

  public static int drawableUpperQ=0x7f0800f0;

  public static int drawableUpperQ0=0x7f080143;

  public static int drawableUpperQ1=0x7f0801d9;

  public static int drawableUpperR=0x7f0800f1;

  public static int drawableUpperR0=0x7f080144;

  public static int drawableUpperR1=0x7f0801da;

  public static int drawableUpperS=0x7f0800f2;

  public static int drawableUpperS0=0x7f080145;

  public static int drawableUpperS1=0x7f0801db;

  public static int drawableUpperT=0x7f0800f3;

  public static int drawableUpperT0=0x7f080146;

  public static int drawableUpperT1=0x7f0801dc;

  public static int drawableUpperU=0x7f0800f4;

  public static int drawableUpperU0=0x7f080147;

  public static int drawableUpperU1=0x7f0801dd;

  /**
   * drawableUpperV jumps from drawableUpperU's 0x7f0800f4 to 0x7f0800fa, a gap of 6.
   */
  public static int drawableUpperV=0x7f0800fa;

  public static int drawableUpperV0=0x7f080148;

  public static int drawableUpperV1=0x7f0801de;

  public static int drawableUpperW=0x7f080102;

  public static int drawableUpperW0=0x7f080149;

  public static int drawableUpperW1=0x7f0801df;

  public static int drawableUpperX=0x7f080103;

  public static int drawableUpperX0=0x7f08014a;

  public static int drawableUpperX1=0x7f0801e0;

  public static int drawableUpperY=0x7f080104;

  public static int drawableUpperY0=0x7f08014b;

  public static int drawableUpperY1=0x7f0801e1;

  public static int drawableUpperZ=0x7f080105;

  public static int drawableUpperZ0=0x7f08014c;

  /**
   * This is the last declared field. Its value 0x7f0801e2 sits one below drawableLowerA2, so the
   * suffix 1 and suffix 2 series meet without a gap.
   */
  public static int drawableUpperZ1=0x7f0801e2;

  /**
   * Private, so the class serves only as a holder of its static fields and cannot be instantiated
   * from other classes by a normal constructor call.
   */
  private R$drawable() {}
}
