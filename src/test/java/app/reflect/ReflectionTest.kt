/*
 * A single test of the reflection and helper code. It checks the text a lambda object renders
 * through the fallback reflection factory, class reference equality, the exceptions ReflectChecks
 * throws and their trimmed stack traces, toArray on collections, and the string builders in
 * LogMessages.
 */
package app.reflect

import app.clipboard.ClipboardFunction
import app.log.text.LogMessages
import kotlin.UninitializedPropertyAccessException
import name.sydalia.read.copylink.clipboard.ListenerClipboardService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReflectionTest {

    @Test
    fun lambdaTextClassReferencesTrimmedChecksArraysAndMessages() {
        // the clipboard service's lambda renders through the fallback factory (no kotlin-reflect)
        val service = Robolectric.buildService(ListenerClipboardService::class.java).get()
        // A lambda that takes no parameters and returns Unit renders as Function0<kotlin.Unit>.
        assertEquals("Function0<kotlin.Unit>", ClipboardFunction(service).toString())

        val int = Reflection.classReference(Int::class.javaPrimitiveType)
        assertTrue(int is ClassReferenceImpl)
        // The primitive int and the boxed Integer give equal references with equal hashes; Long's
        // reference differs.
        assertEquals(int, Reflection.classReference(Integer::class.java))
        assertEquals(int.hashCode(), Reflection.classReference(Integer::class.java).hashCode())
        assertNotEquals(int, Reflection.classReference(Long::class.javaObjectType))

        val e = assertThrows(IllegalStateException::class.java) { ReflectChecks.checkNotNull(null, "value") }
        assertEquals("value must not be null", e.message)
        // The top frame is the test's own lambda, so the checker's frames were removed from the
        // trace.
        assertTrue(e.stackTrace[0].className.startsWith(ReflectionTest::class.java.name))
        val u = assertThrows(UninitializedPropertyAccessException::class.java) { ReflectChecks.throwUninitialized("p") }
        assertEquals("lateinit property p has not been initialized", u.message)
        assertTrue(u.stackTrace.none { it.className == ReflectChecks::class.java.name })

        assertArrayEquals(arrayOf<Any?>(1, 2), listOf(1, 2).toArray())
        assertEquals(0, emptyList<Any>().toArray().size)
        // size claims 1 but the iterator yields 3; toArray follows the iterator and returns all
        // three.
        val liar = object : AbstractCollection<Int>() { // says 1, yields 3
            override val size = 1
            override fun iterator() = listOf(1, 2, 3).iterator()
        }
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), liar.toArray())
        val room = arrayOf<Any?>("x", "x", "x", "x")
        // The four-slot array is big enough, so it is filled and returned. The slot after the last
        // element becomes null and the remaining 'x' is untouched.
        assertSame(room, listOf(1, 2).toArray(room))
        assertArrayEquals(arrayOf<Any?>(1, 2, null, "x"), room)
        @Suppress("UNCHECKED_CAST")
        val typed = listOf("a", "b").toArray(arrayOfNulls<String>(1) as Array<Any?>)
        assertEquals(String::class.java, typed.javaClass.componentType)
        assertArrayEquals(arrayOf<Any?>("a", "b"), typed)
        assertThrows(NullPointerException::class.java) { listOf(1).toArray(null) }

        assertEquals("a1b", LogMessages.buildTriple("a", 1, "b").toString())
        val sb = LogMessages.startBuilder("n=")
        // A null object is written as 'null' before the suffix. appendAll then adds to the same
        // builder, so the earlier text stays.
        assertEquals("n=null;", LogMessages.appendObjectThen(sb, null, ";"))
        assertEquals("String/String!", LogMessages.appendSimpleNames(String::class.java, StringBuilder(), "/", "!"))
        LogMessages.appendAll(sb, "a", "b", "c", "d")
        assertEquals("n=null;abcd", sb.toString())
    }
}
