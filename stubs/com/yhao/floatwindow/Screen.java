// Stand-in for the FloatWindow library (com.github.yhaolpz:FloatWindow, not served): Screen, which screen size an offset is taken from.
package com.yhao.floatwindow;

public enum Screen {
    WIDTH,
    HEIGHT
}
