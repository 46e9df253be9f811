/*
 * List response that holds XContent items and a code, defaulting to empty and 0.
 */
package name.sydalia.read.bean

data class BlogList(
    val data: List<XContent> = emptyList(),
    val code: Int = 0
)
