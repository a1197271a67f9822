package com.talsano.surveys.infrastructure.serialization;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.ToJson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Reads and writes a colour given as "#RRGGBB" or "#AARRGGBB" as an ARGB int (fields marked {@link HexColor}). */
public final class MoshiColorAdapter {
    @Retention(RetentionPolicy.RUNTIME)
    @JsonQualifier
    public @interface HexColor {
    }

    @ToJson
    String toJson(@HexColor int color) {
        return String.format("#%08X", color);
    }

    @FromJson
    @HexColor
    int fromJson(String hex) {
        long value = Long.parseLong(hex.substring(1), 16);
        return (int) (hex.length() == 7 ? value | 0xFF000000L : value);
    }
}
