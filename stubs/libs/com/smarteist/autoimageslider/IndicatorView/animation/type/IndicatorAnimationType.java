// Stand-in for autoimageslider (not served): page indicator animation names.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType { NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP }
