// Stand-in for KLineChart's main-chart indicator type (not served): what changeMainDrawType is given.
package com.github.fujianlian.klinechart.draw

enum class Status { MA, BOLL, NONE }
