package app.reflect

private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

/**
 * Copies the collection into a new array, growing it while the iterator yields more elements than [Collection.size].
 */
internal fun Collection<*>.toArray(): Array<Any?> {
    // size only sizes the first array. The iterator decides the final length, whether it yields
    // more or fewer elements.
    if (this.size != 0) {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(this.size)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // grow by about half, capped just below Int.MAX_VALUE
                    var newSize = (i * 3 + 1) ushr 1
                    // One wrap past Int.MAX_VALUE is absorbed by ushr. For example, i =
                    // 1,000,000,000 still gives 1,500,000,000. This branch only runs when the
                    // product passes 2^32, and it clamps the size to 2147483645.
                    if (newSize <= i) {
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ended before size elements, so the array is trimmed to the
                    // count actually read.
                    return result.copyOf(i)
                }
            }
        }
    }
    // Both an empty collection and one whose iterator yields nothing return this one shared
    // zero-length array.
    return EMPTY_ARRAY
}

/**
 * Copies the collection into [array] if it fits, else into a new array of the same component type.
 * A null is written after the last element when there is room for it.
 */
internal fun Collection<*>.toArray(array: Array<Any?>?): Array<Any?> {
    // Throws on a null array, matching the java.util.Collection.toArray(T[]) contract.
    if (array == null) {
        throw NullPointerException()
    }
    if (this.size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var result: Array<Any?> = if (this.size <= array.size) {
        array
    } else {
        // The new array keeps the runtime component type of the caller's array, so typed arrays
        // stay typed.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, this.size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // grow by about half, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
                newSize = 2147483645
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Only the caller's own array gets a null after the last element. A new array is
            // trimmed to exactly i instead.
            if (result === array) {
                array[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}
