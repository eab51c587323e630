/*
 * Resolves a Kotlin class reference to the JVM class usable as an object type, turning each
 * primitive, including void, into its java.lang wrapper.
 */
package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer as JClassContainer
import kotlin.reflect.KClass
import java.lang.Boolean as JavaBoolean
import java.lang.Character as JavaCharacter
import java.lang.Byte as JavaByte
import java.lang.Short as JavaShort
import java.lang.Integer as JavaInteger
import java.lang.Float as JavaFloat
import java.lang.Long as JavaLong
import java.lang.Double as JavaDouble
import java.lang.Void as JavaVoid

// Maps a primitive class to its boxed wrapper class; any other class is returned as is.
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        // The cast requires the KClass to be a ClassBasedDeclarationContainer; any other
        // implementation throws ClassCastException here.
        val jClass = (this as JClassContainer).jClass
        return when {
            // Non-primitive classes, wrappers included, come back unchanged, so Integer stays
            // Integer.
            !jClass.isPrimitive -> jClass as Class<T>
            jClass.name == "boolean" -> JavaBoolean::class.java as Class<T>
            jClass.name == "char" -> JavaCharacter::class.java as Class<T>
            jClass.name == "byte" -> JavaByte::class.java as Class<T>
            jClass.name == "short" -> JavaShort::class.java as Class<T>
            // Primitives are matched by Java name: int.class is named "int" and yields Integer.
            jClass.name == "int" -> JavaInteger::class.java as Class<T>
            jClass.name == "float" -> JavaFloat::class.java as Class<T>
            jClass.name == "long" -> JavaLong::class.java as Class<T>
            jClass.name == "double" -> JavaDouble::class.java as Class<T>
            // void.class reports isPrimitive as true, so it reaches this branch.
            jClass.name == "void" -> JavaVoid::class.java as Class<T>
            else -> jClass as Class<T>
        }
    }
