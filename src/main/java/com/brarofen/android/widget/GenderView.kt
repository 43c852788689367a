/*
 * Shows a compact badge with a boy or girl icon beside an age number, inside a rounded linear
 * layout. The init block inflates the layout and reads every styled attribute into the private
 * fields. It then recycles the typed array and calls initAttrs, which copies those fields onto the
 * child views. After construction, setGender and setAge change the shown icon, background or
 * number directly, but they do not update the stored fields.
 */
package com.brarofen.android.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.flyco.roundview.RoundLinearLayout
import com.brarofen.android.R

import kotlin.math.roundToInt

class GenderView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        def: Int = 0) : FrameLayout(context, attributeSet, def) {

    private val rlParent: RoundLinearLayout
    private val ivGender: ImageView
    private val tvAge: TextView

    private var cornerRadius = 0
    private var gender = Gender.BOY
    private var age = 0
    private var ageTextSize = 10F
    private var ageTextColor = Color.WHITE

    private var genderIconWidth = 0
    private var genderIconHeight = 0
    /**
     * This is the icon's width-to-height ratio, so the height is derived from the width rather
     * than read from XML. For example, a width of 8 px gives 8 / 0.88 ≈ 9.09, which rounds to a
     * height of 9 px.
     */
    private var genderIconRadio = .88f
    private var genderIconTextDistance = 1

    /**
     * A stored color of 0 means none was set, and setGender then leaves the layout's current
     * background as it is.
     */
    private var gvBackgroundColorBoy = 0
    private var gvBackgroundColorGirl = 0


    init {
        LayoutInflater.from(context).inflate(R.layout.con_gender_layout, this)
        // All three children must exist in the inflated layout, because !! turns a missing id into
        // an exception during construction.
        rlParent = findViewById(R.id.rlParent)!!
        ivGender = findViewById(R.id.ivGender)!!
        tvAge = findViewById(R.id.tvAge)!!
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GenderView)
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.GenderView_gv_cornerRadius, 0)
        // Any gv_gender value other than 0 selects GIRL, not only 1.
        gender = when (typedArray.getInt(R.styleable.GenderView_gv_gender, 0)) {
                    0 -> Gender.BOY
                    else -> Gender.GIRL
                }
        age = typedArray.getInt(R.styleable.GenderView_gv_default_age, 0)
        // The default of 10 is in pixels, and initAttrs applies it with COMPLEX_UNIT_PX, so no sp
        // scaling happens.
        ageTextSize = typedArray.getDimensionPixelSize(R.styleable.GenderView_gv_age_text_size, 10).toFloat()
        ageTextColor = typedArray.getColor(R.styleable.GenderView_gv_age_text_color, Color.WHITE)
        genderIconWidth = typedArray.getDimensionPixelSize(R.styleable.GenderView_gv_gender_ic_width, 8)
        genderIconHeight = (genderIconWidth.toFloat() / genderIconRadio).roundToInt()

        genderIconTextDistance = typedArray.getDimensionPixelSize(R.styleable.GenderView_gv_distance, 1)

        gvBackgroundColorBoy = typedArray.getColor(R.styleable.GenderView_gv_backgroundColor_boy, 0)
        gvBackgroundColorGirl = typedArray.getColor(R.styleable.GenderView_gv_backgroundColor_girl, 0)
        // Recycling must follow the last read; from here on, initAttrs uses only the copied
        // fields.
        typedArray.recycle()
        initAttrs()
    }


    @JvmOverloads
    fun setGender(gender: Gender = Gender.BOY) {
        when (gender) {
            Gender.BOY -> {
                ivGender.setImageResource(R.drawable.con_ic_boy)
                // The background changes only when a color was configured, so switching gender
                // never clears an existing background.
                if (gvBackgroundColorBoy != 0) rlParent.delegate.backgroundColor = gvBackgroundColorBoy
            }
            Gender.GIRL -> {
                ivGender.setImageResource(R.drawable.con_ic_girl)
                if (gvBackgroundColorGirl != 0) rlParent.delegate.backgroundColor = gvBackgroundColorGirl
            }
        }
    }

    fun setAge(age: Int) {
        tvAge.text = age.toString()
    }

    /**
     * Runs once from init, after every field has been read, and pushes the stored values onto the
     * views.
     */
    private fun initAttrs() {
        rlParent.delegate.cornerRadius = cornerRadius
        tvAge.setTextColor(ageTextColor)
        setAge(age)
        setGender(gender)
        tvAge.setTextSize(TypedValue.COMPLEX_UNIT_PX, ageTextSize)
        // The cast requires ivGender's parent to give it LinearLayout.LayoutParams; any other
        // params type throws ClassCastException.
        val layoutParams1 = ivGender.layoutParams as LinearLayout.LayoutParams
        layoutParams1.width = genderIconWidth
        layoutParams1.height = genderIconHeight
        // The end margin is the gap between the icon and the age text.
        layoutParams1.marginEnd = genderIconTextDistance
        ivGender.layoutParams = layoutParams1
    }

    enum class Gender {
        BOY, GIRL
    }
}
