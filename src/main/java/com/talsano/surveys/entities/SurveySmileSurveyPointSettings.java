/*
 * Holds two caption strings, mapped by Moshi from the JSON keys text_on_the_left and
 * text_on_the_right, and carries them between Android components either by Java serialization or
 * as a Parcelable through CREATOR.
 */
package com.talsano.surveys.entities;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SurveySmileSurveyPointSettings implements Serializable, Parcelable
{
    public static final Parcelable.Creator<SurveySmileSurveyPointSettings> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new SurveySmileSurveyPointSettings(parcel);
        }
        
        @Override
        public final Object[] newArray(int i) {
            return new SurveySmileSurveyPointSettings[i];
        }
    };
    @Json(name = "text_on_the_left")
    public String leftText;
    @Json(name = "text_on_the_right")
    public String rightText;
    
    public SurveySmileSurveyPointSettings() {
        super();
    }
    
    /**
     * Reads the strings in the same order writeToParcel writes them, left then right; changing the
     * order on either side would swap the captions.
     */
    public SurveySmileSurveyPointSettings(Parcel parcel) {
        this.leftText = parcel.readString();
        this.rightText = parcel.readString();
    }
    
    @Override
    public final int describeContents() {
        // Zero, since the parcel holds only the two strings and no file descriptors.
        return 0;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeString(this.leftText);
        parcel.writeString(this.rightText);
    }
}
