// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): MoveType, how a float window may move.
package com.yhao.floatwindow;

public enum MoveType {
    SLIDE,
    INACTIVE,
    FIXED
}
