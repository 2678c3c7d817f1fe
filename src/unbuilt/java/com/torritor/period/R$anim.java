/*
 * Holds no fields, and its private constructor keeps other classes from creating instances.
 */
package com.torritor.period;

public final class R$anim {
  private R$anim() {}
}
