// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): Screen, which screen size an offset is taken from.
package c.i.a.a;

public enum b_2 {
    WIDTH,
    HEIGHT
}
