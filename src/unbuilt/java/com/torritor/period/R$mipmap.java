/*
 * Has no fields, and the private constructor prevents outside code from instantiating it.
 */
package com.torritor.period;

public final class R$mipmap {
  private R$mipmap() {}
}
