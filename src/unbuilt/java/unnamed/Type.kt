/*
 * Groups a class with its delegate and linker; data-class equality compares all three.
 */
package unnamed

data class Type<T>(
  val clazz: Class<out T>,
  val delegate: XN<T, *>,
  val linker: pX<T>
)
