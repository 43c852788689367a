package com.brarofen.android.widget.windowfloat

/**
 * the data about windowFloat
 */
interface WindowFloatData
