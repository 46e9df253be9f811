/*
 * Four data-source kinds; reordering the constants changes their ordinal values.
 */
package app.category.ui

/**
 * 数据源类型
 */
enum class SourceType {
    LOCAL,
    REMOTE,
    MIX,
    CONFIG
    ;
}
