package com.talsano.surveys;

import androidx.appcompat.app.AppCompatActivity;

/** The screen that hosts a survey's question fragments (started by survey.SurveyController). */
public final class SurveyActivity extends AppCompatActivity {
}
