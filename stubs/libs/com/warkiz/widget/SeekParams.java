// Stand-in for indicatorseekbar (com.warkiz.widget, not served): what a seek bar reports while it moves.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress, thumbPosition;
    public float progressFloat;
    public boolean fromUser;
    public String tickText;
    public SeekParams(IndicatorSeekBar seekBar) { this.seekBar = seekBar; }
}
