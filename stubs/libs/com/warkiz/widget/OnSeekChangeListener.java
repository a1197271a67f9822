// Stand-in for indicatorseekbar (not served): the app's listener of a seek bar.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);
    void onStartTrackingTouch(IndicatorSeekBar seekBar);
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
