package com.talsano.surveys.entities;

import java.io.Serializable;

/** A survey's colours (ARGB ints) as the survey screens and their drawables read them. */
public class ThemeColorScheme implements Serializable {
    public int accent;
    public int textPrimary;
    public int textSecondary;
    public int textAccent;
    public int backgroundPrimary;
    public int backgroundSecondary;
}
