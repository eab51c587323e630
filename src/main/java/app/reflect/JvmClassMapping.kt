package app.reflect

import app.reflect.collections.JClassContainer
import kotlin.reflect.KClass

// Maps a primitive class to its boxed wrapper class; any other class is returned as is.
@Suppress("UNCHECKED_CAST")
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        // Throws ClassCastException if this KClass is not a JClassContainer.
        val jClass = (this as JClassContainer).jClass
        return when {
            // Non-primitive classes, including wrappers that are already boxed, come back
            // unchanged.
            !jClass.isPrimitive -> jClass as Class<T>
            // Primitive classes are told apart by name; for example, int.class has the name "int".
            jClass.name == "boolean" -> java.lang.Boolean::class.java as Class<T>
            jClass.name == "char" -> java.lang.Character::class.java as Class<T>
            jClass.name == "byte" -> java.lang.Byte::class.java as Class<T>
            jClass.name == "short" -> java.lang.Short::class.java as Class<T>
            jClass.name == "int" -> java.lang.Integer::class.java as Class<T>
            jClass.name == "float" -> java.lang.Float::class.java as Class<T>
            jClass.name == "long" -> java.lang.Long::class.java as Class<T>
            jClass.name == "double" -> java.lang.Double::class.java as Class<T>
            // void is not a value type, but it still maps to java.lang.Void.
            jClass.name == "void" -> java.lang.Void::class.java as Class<T>
            else -> jClass as Class<T>
        }
    }
