/*
 * Holds 149 public non-final static ints that any class may read or reassign at run time. The
 * fields come in three suffix series: bare letters, suffix 0 and suffix 1. Each series runs
 * lowercase A to Z and then uppercase A to Z, except suffix 1, which ends at uppercase S. Values
 * strictly rise in declaration order under the high half 0x7f09, so all are distinct.
 */
package com.torritor.period;

public final class R$id {
  /**
   * The bare series opens at 0x7f090046 and reaches 0x7f090060 at idLowerB, a step of 26, so gaps
   * between names vary widely.
   */
  public static int idLowerA=0x7f090046;

  /**
   * Suffix 0 begins at 0x7f09013b, one above idUpperZ's 0x7f09013a, so the bare and suffix 0
   * series sit back to back.
   */
  public static int idLowerA0=0x7f09013b;

  /**
   * Suffix 1 begins at 0x7f09027e, one above idUpperZ0's 0x7f09027d.
   */
  public static int idLowerA1=0x7f09027e;

  public static int idLowerB=0x7f090060;

  public static int idLowerB0=0x7f09013c;

  public static int idLowerB1=0x7f09027f;

  public static int idLowerC=0x7f090067;

  public static int idLowerC0=0x7f09013d;

  public static int idLowerC1=0x7f090280;

  public static int idLowerD=0x7f09006c;

  public static int idLowerD0=0x7f09013e;

  public static int idLowerD1=0x7f090281;

  public static int idLowerE=0x7f090076;

  public static int idLowerE0=0x7f09013f;

  public static int idLowerE1=0x7f090282;

  public static int idLowerF=0x7f090077;

  public static int idLowerF0=0x7f090140;

  public static int idLowerF1=0x7f090283;

  public static int idLowerG=0x7f090079;

  public static int idLowerG0=0x7f090141;

  public static int idLowerG1=0x7f090284;

  public static int idLowerH=0x7f09007a;

  public static int idLowerH0=0x7f090142;

  public static int idLowerH1=0x7f090285;

  public static int idLowerI=0x7f09007b;

  public static int idLowerI0=0x7f090143;

  public static int idLowerI1=0x7f090286;

  public static int idLowerJ=0x7f09007d;

  public static int idLowerJ0=0x7f090144;

  public static int idLowerJ1=0x7f090287;

  public static int idLowerK=0x7f09007e;

  public static int idLowerK0=0x7f090145;

  public static int idLowerK1=0x7f090288;

  public static int idLowerL=0x7f09007f;

  public static int idLowerL0=0x7f090146;

  public static int idLowerL1=0x7f090289;

  public static int idLowerM=0x7f090080;

  public static int idLowerM0=0x7f09014a;

  public static int idLowerM1=0x7f09028c;

  public static int idLowerN=0x7f090081;

  /**
   * Suffix 0 jumps from idLowerM0's 0x7f09014a to 0x7f090166 here, a gap of 28, after running
   * nearly consecutively from A0 to L0.
   */
  public static int idLowerN0=0x7f090166;

  public static int idLowerN1=0x7f09028e;

  public static int idLowerO=0x7f090082;

  public static int idLowerO0=0x7f090180;

  public static int idLowerO1=0x7f09028f;

  public static int idLowerP=0x7f090083;

  public static int idLowerP0=0x7f090189;

  public static int idLowerP1=0x7f090290;

  public static int idLowerQ=0x7f090086;

  /**
   * idLowerQ0 at 0x7f0901b8 is 47 above idLowerP0's 0x7f090189, the largest step between
   * neighbours in suffix 0.
   */
  public static int idLowerQ0=0x7f0901b8;

  public static int idLowerQ1=0x7f090291;

  public static int idLowerR=0x7f090092;

  public static int idLowerR0=0x7f0901c0;

  public static int idLowerR1=0x7f090292;

  public static int idLowerS=0x7f090093;

  public static int idLowerS0=0x7f0901d7;

  public static int idLowerS1=0x7f090293;

  public static int idLowerT=0x7f090094;

  public static int idLowerT0=0x7f0901e3;

  public static int idLowerT1=0x7f090294;

  public static int idLowerU=0x7f090095;

  public static int idLowerU0=0x7f0901e4;

  public static int idLowerU1=0x7f090296;

  public static int idLowerV=0x7f090096;

  public static int idLowerV0=0x7f0901e5;

  public static int idLowerV1=0x7f090298;

  public static int idLowerW=0x7f0900a3;

  public static int idLowerW0=0x7f0901e6;

  public static int idLowerW1=0x7f090299;

  public static int idLowerX=0x7f0900a4;

  public static int idLowerX0=0x7f0901e7;

  public static int idLowerX1=0x7f09029a;

  public static int idLowerY=0x7f0900a5;

  public static int idLowerY0=0x7f0901e8;

  public static int idLowerY1=0x7f09029b;

  public static int idLowerZ=0x7f0900ae;

  public static int idLowerZ0=0x7f0901e9;

  public static int idLowerZ1=0x7f09029c;

  public static int idUpperA=0x7f0900b9;

  public static int idUpperA0=0x7f0901ea;

  public static int idUpperA1=0x7f09029d;

  public static int idUpperB=0x7f0900bb;

  public static int idUpperB0=0x7f0901eb;

  public static int idUpperB1=0x7f09029e;

  public static int idUpperC=0x7f0900bd;

  public static int idUpperC0=0x7f0901ec;

  public static int idUpperC1=0x7f09029f;

  /**
   * idUpperD jumps from idUpperC's 0x7f0900bd to 0x7f0900e6, 41 higher.
   */
  public static int idUpperD=0x7f0900e6;

  public static int idUpperD0=0x7f0901ed;

  public static int idUpperD1=0x7f0902a0;

  public static int idUpperE=0x7f0900ea;

  public static int idUpperE0=0x7f0901f0;

  public static int idUpperE1=0x7f0902a1;

  public static int idUpperF=0x7f0900f3;

  public static int idUpperF0=0x7f0901fb;

  public static int idUpperF1=0x7f0902a4;

  public static int idUpperG=0x7f09010e;

  public static int idUpperG0=0x7f090222;

  public static int idUpperG1=0x7f0902a5;

  public static int idUpperH=0x7f09011c;

  public static int idUpperH0=0x7f090250;

  public static int idUpperH1=0x7f0902a6;

  public static int idUpperI=0x7f090125;

  public static int idUpperI0=0x7f090260;

  public static int idUpperI1=0x7f0902a7;

  /**
   * idUpperJ through idUpperZ hold 17 consecutive values, 0x7f09012a to 0x7f09013a, the longest
   * unbroken run in the bare series.
   */
  public static int idUpperJ=0x7f09012a;

  public static int idUpperJ0=0x7f090261;

  public static int idUpperJ1=0x7f0902a8;

  public static int idUpperK=0x7f09012b;

  public static int idUpperK0=0x7f090262;

  public static int idUpperK1=0x7f0902a9;

  public static int idUpperL=0x7f09012c;

  public static int idUpperL0=0x7f090263;

  public static int idUpperL1=0x7f0902aa;

  public static int idUpperM=0x7f09012d;

  public static int idUpperM0=0x7f090264;

  public static int idUpperM1=0x7f0902ab;

  public static int idUpperN=0x7f09012e;

  public static int idUpperN0=0x7f090270;

  /**
   * idUpperN1 at 0x7f0902b4 is 9 above idUpperM1's 0x7f0902ab.
   */
  public static int idUpperN1=0x7f0902b4;

  public static int idUpperO=0x7f09012f;

  public static int idUpperO0=0x7f090271;

  public static int idUpperO1=0x7f0902b7;

  public static int idUpperP=0x7f090130;

  public static int idUpperP0=0x7f090272;

  public static int idUpperP1=0x7f0902be;

  public static int idUpperQ=0x7f090131;

  public static int idUpperQ0=0x7f090273;

  public static int idUpperQ1=0x7f0902d3;

  public static int idUpperR=0x7f090132;

  public static int idUpperR0=0x7f090274;

  public static int idUpperR1=0x7f0902d5;

  public static int idUpperS=0x7f090133;

  public static int idUpperS0=0x7f090276;

  /**
   * idUpperS1 holds 0x7f0902e0, the largest value in the class, and is the last suffix 1 field.
   */
  public static int idUpperS1=0x7f0902e0;

  public static int idUpperT=0x7f090134;

  /**
   * Uppercase T through Z have only bare and suffix 0 fields, so code that expects a suffix 1
   * field for each letter must stop at S.
   */
  public static int idUpperT0=0x7f090277;

  public static int idUpperU=0x7f090135;

  public static int idUpperU0=0x7f090278;

  public static int idUpperV=0x7f090136;

  public static int idUpperV0=0x7f090279;

  public static int idUpperW=0x7f090137;

  public static int idUpperW0=0x7f09027a;

  public static int idUpperX=0x7f090138;

  public static int idUpperX0=0x7f09027b;

  public static int idUpperY=0x7f090139;

  public static int idUpperY0=0x7f09027c;

  public static int idUpperZ=0x7f09013a;

  public static int idUpperZ0=0x7f09027d;

  /**
   * Private, keeping outside code from creating instances of this field holder.
   */
  private R$id() {}
}
