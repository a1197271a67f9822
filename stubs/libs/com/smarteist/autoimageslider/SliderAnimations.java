// Stand-in for autoimageslider (not served): page transition names.
package com.smarteist.autoimageslider;

public enum SliderAnimations { SIMPLETRANSFORMATION, FADETRANSFORMATION, DEPTHTRANSFORMATION }
