/*
 * Base for type wrappers backed by reflection, where equality, hashing and text all follow the
 * wrapped java.lang.reflect.Type. create chooses the subclass by testing for primitive classes
 * first, then arrays, then wildcards, and treats every other type as a classifier.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class ReflectJavaType : AnnotationOwner {
    protected abstract val type: Type
        get

    override fun findByFqName(fqName: QualifiedName): AnnotationElement? {
        // Returns the first matching annotation. An annotation without a class identifier never
        // matches.
        return annotations.firstOrNull { it.classIdentifier?.toFqName() == fqName }
    }

    override fun equals(other: Any?): Boolean = other is ReflectJavaType && type == other.type

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = this.javaClass.name + ": " + type

    companion object {
        fun create(type: Type): ReflectJavaType {
            if (type is Class<*> && type.isPrimitive) return ReflectPrimitiveType(type)
            // Both generic array types and array classes become ReflectArrayType.
            if (type is GenericArrayType || type is Class<*> && type.isArray) return ReflectArrayType(type)

            return if (type is WildcardType) ReflectWildcardType(type)
            else ReflectClassifierType(type)
        }
    }
}
