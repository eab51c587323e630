/*
 * Copies a collection into an object array, taking the reported size only as a first guess. Arrays
 * are trimmed when fewer elements arrive and grown when more do. The second form reuses the
 * caller's array when it is large enough.
 */
package app.reflect.collections

/**
 * Shared zero-length result, so empty collections allocate nothing.
 */
private val EMPTY_ARRAY = emptyArray<Any?>()

public fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val it = collection.iterator()
    // Checked separately because the reported size and the iterator can disagree.
    if (!it.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // The collection yielded more elements than its size reported: grow by about half.
            var newSize = (i * 3 + 1).ushr(1)
            // For example, i = 10 gives 31 ushr 1 = 15. Once i*3+1 wraps past 32 bits, the result
            // can drop to i or below and is clamped.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            // Fewer elements than size arrived, so the array is trimmed to exactly i.
            return result.copyOf(i)
        }
    }
}

public fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // Null marks the end right after the last element, here index 0.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> =
        if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // The collection yielded more elements than its size reported: grow by about half.
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            // A reused caller array gets a null terminator after the last element; an allocated
            // array is trimmed instead.
            if (result === array) {
                array[i] = null
                return array
            } else {
                return result.copyOf(i)
            }
        }
    }
}
