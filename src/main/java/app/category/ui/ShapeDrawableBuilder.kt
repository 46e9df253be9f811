package app.category.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a plain rectangle of one colour with a fixed intrinsic size, e.g. a 1x1 list divider
 * that DividerItemDecoration stretches across the row.
 */
class ShapeDrawableBuilder {
    private var fillColor = Color.TRANSPARENT
    private var width = -1
    private var height = -1

    /**
     * color is a colour string such as "#f5f5f5" (Color.parseColor).
     */
    fun setColor(color: String) {
        fillColor = Color.parseColor(color)
    }

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun build(): Drawable {
        val drawable = GradientDrawable()
        drawable.setColor(fillColor)
        drawable.setSize(width, height)
        return drawable
    }
}
