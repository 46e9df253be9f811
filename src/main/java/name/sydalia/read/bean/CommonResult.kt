/*
 * Generic response whose isSuccess holds only when code is exactly 600.
 */
package name.sydalia.read.bean

data class CommonResult<T>(
    var data: T? = null,
    val code: Int? = 0,
    val msg: String? = ""
){
    /**
     * 是否成功
     */
    fun isSuccess(): Boolean {
        return code != null && code == 600
    }
}
