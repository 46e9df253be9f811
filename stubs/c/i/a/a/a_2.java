// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): MoveType, how a float window may move.
package c.i.a.a;

public enum a_2 {
    SLIDE,
    INACTIVE,
    FIXED
}
