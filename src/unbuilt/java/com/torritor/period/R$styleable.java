/*
 * Holds public non-final index ints and four int arrays. The indices form four runs counting from
 * zero: 0–7, 0–2, 0–1 and 0–2. Their lengths, 8, 3, 2 and 3, equal the lengths of attrIdsA,
 * attrIdsJ, attrIdsN and attrIdsQ in that order.
 */
package com.torritor.period;

public final class R$styleable {
  public static int styleableIndexB=0;

  public static int styleableIndexC=1;

  public static int styleableIndexD=2;

  public static int styleableIndexE=3;

  public static int styleableIndexF=4;

  public static int styleableIndexG=5;

  public static int styleableIndexH=6;

  public static int styleableIndexI=7;

  public static int styleableIndexK=0;

  public static int styleableIndexL=1;

  public static int styleableIndexM=2;

  public static int styleableIndexO=0;

  public static int styleableIndexP=1;

  public static int styleableIndexR=0;

  public static int styleableIndexS=1;

  public static int styleableIndexT=2;

  /**
   * Each array field refers to one array shared with all readers, so writing an element changes it
   * everywhere. Within each array the values rise.
   */
  public static int[] attrIdsA={ 0x7f040091, 0x7f040092, 0x7f040093, 0x7f040094, 0x7f040095, 0x7f040096, 0x7f040097, 0x7f04027b };

  public static int[] attrIdsJ={ 0x7f040208, 0x7f040489, 0x7f04048a };

  public static int[] attrIdsN={ 0x7f0403e8, 0x7f040538 };

  public static int[] attrIdsQ={ 0x7f040205, 0x7f040206, 0x7f040207 };

  private R$styleable() {}
}
