/*
 * Has no fields, and a private constructor means outside code cannot instantiate it.
 */
package com.torritor.period;

public final class R$xml {
  private R$xml() {}
}
