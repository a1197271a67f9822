/*
 * An NPS question that travels as a fragment argument. Its title is shown above the score row, and
 * its answers hold the end labels.
 */
package com.talsano.surveys.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** An NPS question of a survey (NpsFragment reads it from its arguments under "SURVEY_POINT"). */
public final class SurveyNpsSurveyPoint implements Parcelable {
    /**
     * SurveyActivity puts this text in the question view above the score row.
     */
    public String title;
    /**
     * Each entry holds a left and a right label.
     */
    public List<NpsSurveyAnswer> answers;

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel dest, int flags) { }
    public static final Creator<SurveyNpsSurveyPoint> CREATOR = new Creator<SurveyNpsSurveyPoint>() {
        @Override public SurveyNpsSurveyPoint createFromParcel(Parcel in) { return new SurveyNpsSurveyPoint(); }
        // Returns an array of the requested size with every slot null, as the Parcelable contract
        // expects.
        @Override public SurveyNpsSurveyPoint[] newArray(int size) { return new SurveyNpsSurveyPoint[size]; }
    };
}
