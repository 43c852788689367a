/*
 * A compact row that inflates its own layout and shows a country's domain and code in one text
 * view, while remembering which country entity is current. It starts with whatever
 * CountrysDataUtils.getCurrCountry() returns.
 */
package com.brarofen.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.R
import com.brarofen.android.entity.CountryEntity
import com.brarofen.android.uitl.CountrysDataUtils

class CountryView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {


    private val tvCountry: TextView
    private var currCountryData:CountryEntity?=null
    private val mContext: Context = context

    init {

        val view = LayoutInflater.from(context)
            .inflate(R.layout.con_country_view, this)


        tvCountry = view.findViewById(R.id.tv_phone_country)

        val currCountry= CountrysDataUtils.getCurrCountry()
        setCountryData(currCountry)

    }


    fun getCountryView():TextView{
        return tvCountry
    }

    fun getCurrCountryData():CountryEntity?{
        return currCountryData
    }

    /**
     * This only replaces the stored entity. Unlike setCountryData, it leaves the displayed text
     * unchanged, so the text and the stored data can differ afterwards.
     */
    fun setCurrCountryData(currCountryData: CountryEntity?){
        this.currCountryData=currCountryData
    }

    fun setCountryData(countryData: CountryEntity){

        this.currCountryData=countryData
        if(countryData!=null){
            // The text is the domain, a space, then the code. For example, domain "ab" with code
            // "12" shows "ab 12".
            tvCountry.text = countryData.domain+" "+ countryData.code
        }
    }

}
