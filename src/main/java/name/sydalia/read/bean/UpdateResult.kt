/*
 * Single-item response; data has no default, so it must always be given.
 */
package name.sydalia.read.bean

data class UpdateResult(
    val data: XContent,
    val code: Int = 0,
    val msg: String = ""



)
