/*
 * Carries no fields; only a private constructor is declared, which blocks instantiation from other
 * classes.
 */
package com.torritor.period;

public final class R$attr {
  private R$attr() {}
}
