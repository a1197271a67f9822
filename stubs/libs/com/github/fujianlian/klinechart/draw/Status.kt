// Stand-in for KLineChart's main-chart indicator type (not served): what changeMainDrawType is given
// (the app picks it by the indicator's name: MA, EMA, BOLL, or NONE for the rest).
package com.github.fujianlian.klinechart.draw

enum class Status { MA, EMA, BOLL, NONE }
