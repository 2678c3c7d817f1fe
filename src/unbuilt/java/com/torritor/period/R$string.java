/*
 * Holds 217 public static ints that are not final, so readers get the current value at run time
 * and any class may assign a new one. The fields form five suffix series: bare letters and
 * suffixes 0, 1, 2 and 3. Each series runs lowercase A to Z and then uppercase A to Z, except
 * suffix 3, which has only lowercase A to I. Values strictly rise in declaration order under the
 * high half 0x7f11, so all fields differ. Because the gaps between neighbours vary, a field's
 * value cannot be computed from its letter or suffix; each must be read by name.
 */
package com.torritor.period;

public final class R$string {
  /**
   * The bare series runs from 0x7f11001b here to 0x7f1100d4 at stringUpperZ. stringLowerB is
   * 0x7f11001d, two higher, so even the first step is not one.
   */
  public static int stringLowerA=0x7f11001b;

  /**
   * Suffix 0 starts at 0x7f1100d5, one above stringUpperZ, continuing the bare series without a
   * gap.
   */
  public static int stringLowerA0=0x7f1100d5;

  /**
   * Suffix 1 starts at 0x7f1101cf, directly after stringUpperZ0's 0x7f1101ce.
   */
  public static int stringLowerA1=0x7f1101cf;

  /**
   * Suffix 2 starts at 0x7f110222, directly after stringUpperZ1's 0x7f110221.
   */
  public static int stringLowerA2=0x7f110222;

  /**
   * Suffix 3 starts at 0x7f11027a, four above stringUpperZ2's 0x7f110276; this is the one place
   * where a new series does not follow on directly. Its nine fields, A3 to I3, hold consecutive
   * values up to 0x7f110282, the largest in the class.
   */
  public static int stringLowerA3=0x7f11027a;

  public static int stringLowerB=0x7f11001d;

  public static int stringLowerB0=0x7f1100d7;

  public static int stringLowerB1=0x7f1101d0;

  public static int stringLowerB2=0x7f110223;

  public static int stringLowerB3=0x7f11027b;

  public static int stringLowerC=0x7f11001e;

  public static int stringLowerC0=0x7f1100d8;

  public static int stringLowerC1=0x7f1101d1;

  public static int stringLowerC2=0x7f110224;

  public static int stringLowerC3=0x7f11027c;

  public static int stringLowerD=0x7f11001f;

  public static int stringLowerD0=0x7f1100dd;

  public static int stringLowerD1=0x7f1101d2;

  public static int stringLowerD2=0x7f110225;

  public static int stringLowerD3=0x7f11027d;

  public static int stringLowerE=0x7f110020;

  public static int stringLowerE0=0x7f1100de;

  public static int stringLowerE1=0x7f1101d3;

  public static int stringLowerE2=0x7f110226;

  public static int stringLowerE3=0x7f11027e;

  public static int stringLowerF=0x7f110021;

  public static int stringLowerF0=0x7f1100e0;

  public static int stringLowerF1=0x7f1101d4;

  public static int stringLowerF2=0x7f110227;

  public static int stringLowerF3=0x7f11027f;

  public static int stringLowerG=0x7f110022;

  public static int stringLowerG0=0x7f1100e6;

  public static int stringLowerG1=0x7f1101d5;

  public static int stringLowerG2=0x7f110228;

  public static int stringLowerG3=0x7f110280;

  public static int stringLowerH=0x7f110023;

  public static int stringLowerH0=0x7f1100e7;

  public static int stringLowerH1=0x7f1101d6;

  public static int stringLowerH2=0x7f110229;

  public static int stringLowerH3=0x7f110281;

  public static int stringLowerI=0x7f110024;

  public static int stringLowerI0=0x7f1100e8;

  public static int stringLowerI1=0x7f1101d7;

  public static int stringLowerI2=0x7f11022a;

  public static int stringLowerI3=0x7f110282;

  public static int stringLowerJ=0x7f110025;

  public static int stringLowerJ0=0x7f1100e9;

  public static int stringLowerJ1=0x7f1101d8;

  public static int stringLowerJ2=0x7f11022b;

  /**
   * stringLowerJ and every later letter lack a suffix 3 field, so a loop over suffix 3 by letter
   * must end at I.
   */
  public static int stringLowerK=0x7f110026;

  public static int stringLowerK0=0x7f1100ea;

  public static int stringLowerK1=0x7f1101d9;

  /**
   * stringLowerK2 at 0x7f11022f is four above stringLowerJ2, breaking the consecutive run of
   * suffix 2 values from A2 to J2.
   */
  public static int stringLowerK2=0x7f11022f;

  public static int stringLowerL=0x7f110027;

  public static int stringLowerL0=0x7f1100f0;

  public static int stringLowerL1=0x7f1101da;

  public static int stringLowerL2=0x7f110230;

  /**
   * stringLowerM is 0x7f11002c, five above stringLowerL, ending the consecutive run from
   * stringLowerB to stringLowerL.
   */
  public static int stringLowerM=0x7f11002c;

  public static int stringLowerM0=0x7f1100f4;

  public static int stringLowerM1=0x7f1101db;

  public static int stringLowerM2=0x7f110231;

  public static int stringLowerN=0x7f11002d;

  public static int stringLowerN0=0x7f1100f8;

  public static int stringLowerN1=0x7f1101dc;

  public static int stringLowerN2=0x7f110232;

  public static int stringLowerO=0x7f11002f;

  public static int stringLowerO0=0x7f1100f9;

  public static int stringLowerO1=0x7f1101dd;

  public static int stringLowerO2=0x7f110233;

  public static int stringLowerP=0x7f110030;

  public static int stringLowerP0=0x7f1100fa;

  public static int stringLowerP1=0x7f1101df;

  public static int stringLowerP2=0x7f110234;

  public static int stringLowerQ=0x7f110033;

  public static int stringLowerQ0=0x7f1100fc;

  public static int stringLowerQ1=0x7f1101e2;

  public static int stringLowerQ2=0x7f110235;

  public static int stringLowerR=0x7f110037;

  public static int stringLowerR0=0x7f1100fd;

  public static int stringLowerR1=0x7f1101e3;

  public static int stringLowerR2=0x7f110236;

  public static int stringLowerS=0x7f110039;

  /**
   * Suffix 0 jumps here from stringLowerR0's 0x7f1100fd to 0x7f11015d, a gap of 96, the largest
   * step between neighbouring fields in the class.
   */
  public static int stringLowerS0=0x7f11015d;

  public static int stringLowerS1=0x7f1101e5;

  public static int stringLowerS2=0x7f110237;

  public static int stringLowerT=0x7f110044;

  public static int stringLowerT0=0x7f11015e;

  public static int stringLowerT1=0x7f1101ee;

  public static int stringLowerT2=0x7f110238;

  public static int stringLowerU=0x7f110045;

  public static int stringLowerU0=0x7f110160;

  public static int stringLowerU1=0x7f1101f0;

  public static int stringLowerU2=0x7f11023e;

  public static int stringLowerV=0x7f110046;

  public static int stringLowerV0=0x7f110161;

  public static int stringLowerV1=0x7f1101f1;

  public static int stringLowerV2=0x7f110242;

  public static int stringLowerW=0x7f110047;

  public static int stringLowerW0=0x7f110162;

  public static int stringLowerW1=0x7f1101f2;

  public static int stringLowerW2=0x7f110243;

  public static int stringLowerX=0x7f110048;

  /**
   * stringLowerX0 is 0x7f1101a2, 64 above stringLowerW0's 0x7f110162.
   */
  public static int stringLowerX0=0x7f1101a2;

  public static int stringLowerX1=0x7f1101f3;

  public static int stringLowerX2=0x7f110245;

  /**
   * stringLowerY is 0x7f110057, 15 above stringLowerX's 0x7f110048.
   */
  public static int stringLowerY=0x7f110057;

  public static int stringLowerY0=0x7f1101a3;

  public static int stringLowerY1=0x7f1101f6;

  public static int stringLowerY2=0x7f110246;

  public static int stringLowerZ=0x7f110058;

  public static int stringLowerZ0=0x7f1101a4;

  public static int stringLowerZ1=0x7f1101f7;

  public static int stringLowerZ2=0x7f110247;

  public static int stringUpperA=0x7f110059;

  public static int stringUpperA0=0x7f1101a5;

  public static int stringUpperA1=0x7f1101f8;

  public static int stringUpperA2=0x7f110248;

  public static int stringUpperB=0x7f11005e;

  public static int stringUpperB0=0x7f1101a6;

  public static int stringUpperB1=0x7f1101f9;

  public static int stringUpperB2=0x7f110249;

  public static int stringUpperC=0x7f11005f;

  public static int stringUpperC0=0x7f1101a8;

  /**
   * stringUpperC1 is 0x7f1101ff, six above stringUpperB1's 0x7f1101f9; most other uppercase suffix
   * 1 steps are one.
   */
  public static int stringUpperC1=0x7f1101ff;

  public static int stringUpperC2=0x7f11024c;

  /**
   * stringUpperD jumps 26 above stringUpperC, from 0x7f11005f to 0x7f110079.
   */
  public static int stringUpperD=0x7f110079;

  public static int stringUpperD0=0x7f1101a9;

  public static int stringUpperD1=0x7f110200;

  public static int stringUpperD2=0x7f11024e;

  public static int stringUpperE=0x7f11007a;

  public static int stringUpperE0=0x7f1101aa;

  public static int stringUpperE1=0x7f110201;

  public static int stringUpperE2=0x7f110252;

  public static int stringUpperF=0x7f11007b;

  public static int stringUpperF0=0x7f1101ac;

  public static int stringUpperF1=0x7f110202;

  public static int stringUpperF2=0x7f110253;

  public static int stringUpperG=0x7f11007c;

  public static int stringUpperG0=0x7f1101ad;

  public static int stringUpperG1=0x7f110203;

  public static int stringUpperG2=0x7f110255;

  public static int stringUpperH=0x7f11007e;

  public static int stringUpperH0=0x7f1101ae;

  public static int stringUpperH1=0x7f110204;

  public static int stringUpperH2=0x7f110256;

  public static int stringUpperI=0x7f110083;

  /**
   * stringUpperI0 at 0x7f1101b6 is 8 above stringUpperH0's 0x7f1101ae.
   */
  public static int stringUpperI0=0x7f1101b6;

  public static int stringUpperI1=0x7f110205;

  public static int stringUpperI2=0x7f110257;

  public static int stringUpperJ=0x7f110084;

  public static int stringUpperJ0=0x7f1101b7;

  public static int stringUpperJ1=0x7f110206;

  public static int stringUpperJ2=0x7f11025a;

  public static int stringUpperK=0x7f110091;

  public static int stringUpperK0=0x7f1101b8;

  public static int stringUpperK1=0x7f110207;

  public static int stringUpperK2=0x7f11025b;

  public static int stringUpperL=0x7f110092;

  public static int stringUpperL0=0x7f1101b9;

  public static int stringUpperL1=0x7f110208;

  public static int stringUpperL2=0x7f11025c;

  public static int stringUpperM=0x7f110093;

  public static int stringUpperM0=0x7f1101ba;

  public static int stringUpperM1=0x7f110209;

  public static int stringUpperM2=0x7f11025e;

  public static int stringUpperN=0x7f110094;

  public static int stringUpperN0=0x7f1101bb;

  public static int stringUpperN1=0x7f11020a;

  public static int stringUpperN2=0x7f11025f;

  public static int stringUpperO=0x7f110095;

  public static int stringUpperO0=0x7f1101bc;

  public static int stringUpperO1=0x7f11020b;

  /**
   * stringUpperO2 is 0x7f110265, six above stringUpperN2's 0x7f11025f.
   */
  public static int stringUpperO2=0x7f110265;

  public static int stringUpperP=0x7f110096;

  public static int stringUpperP0=0x7f1101bd;

  public static int stringUpperP1=0x7f11020c;

  public static int stringUpperP2=0x7f110266;

  public static int stringUpperQ=0x7f110097;

  public static int stringUpperQ0=0x7f1101c2;

  public static int stringUpperQ1=0x7f110210;

  public static int stringUpperQ2=0x7f110267;

  public static int stringUpperR=0x7f110098;

  public static int stringUpperR0=0x7f1101c4;

  public static int stringUpperR1=0x7f110211;

  public static int stringUpperR2=0x7f110268;

  public static int stringUpperS=0x7f110099;

  public static int stringUpperS0=0x7f1101c5;

  public static int stringUpperS1=0x7f110212;

  public static int stringUpperS2=0x7f11026c;

  public static int stringUpperT=0x7f11009b;

  public static int stringUpperT0=0x7f1101c6;

  public static int stringUpperT1=0x7f110213;

  public static int stringUpperT2=0x7f11026d;

  public static int stringUpperU=0x7f11009f;

  public static int stringUpperU0=0x7f1101c8;

  public static int stringUpperU1=0x7f110214;

  public static int stringUpperU2=0x7f11026f;

  public static int stringUpperV=0x7f1100a8;

  public static int stringUpperV0=0x7f1101c9;

  public static int stringUpperV1=0x7f110215;

  public static int stringUpperV2=0x7f110272;

  public static int stringUpperW=0x7f1100bb;

  public static int stringUpperW0=0x7f1101cb;

  public static int stringUpperW1=0x7f110218;

  public static int stringUpperW2=0x7f110273;

  public static int stringUpperX=0x7f1100d2;

  public static int stringUpperX0=0x7f1101cc;

  /**
   * stringUpperX1 is 0x7f11021e, six above stringUpperW1, one of several uneven steps near the end
   * of suffix 1.
   */
  public static int stringUpperX1=0x7f11021e;

  public static int stringUpperX2=0x7f110274;

  public static int stringUpperY=0x7f1100d3;

  public static int stringUpperY0=0x7f1101cd;

  public static int stringUpperY1=0x7f11021f;

  public static int stringUpperY2=0x7f110275;

  public static int stringUpperZ=0x7f1100d4;

  public static int stringUpperZ0=0x7f1101ce;

  public static int stringUpperZ1=0x7f110221;

  /**
   * This is the last declared field, at 0x7f110276, yet it is below the suffix 3 values declared
   * among the lowercase letters.
   */
  public static int stringUpperZ2=0x7f110276;

  /**
   * Private, so outside code cannot create instances and only the static fields are used.
   */
  private R$string() {}
}
