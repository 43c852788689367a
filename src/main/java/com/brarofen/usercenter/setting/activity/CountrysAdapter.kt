/*
 * Renders the country list and returns the tapped country to the calling activity. Each entry's
 * type doubles as its view type: 0 is a selectable country, 1 the highlighted current country, and
 * anything else a header showing the initial. Tapping a type-0 row saves the entity as JSON in
 * MMKV under the chosen-country key, puts it in the result intent under "choseCountry" with result
 * code 1001, and finishes the activity. The datas list is owned by the activity, which mutates it
 * and calls notifyDataSetChanged.
 */
package com.brarofen.usercenter.setting.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.entity.CountryEntity
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey
import com.brarofen.usercenter.R

import java.io.Serializable

class CountrysAdapter(private val mActivity:Activity, private val datas:ArrayList<CountryEntity>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType; types 0 and 1 share CountryDataHolder but inflate
        // different layouts.
        when(viewType){
            0->{
                val view = LayoutInflater.from(mActivity).inflate(R.layout.uc_country_item, viewGroup, false)
                return CountryDataHolder(mActivity, view)
            }
            1->{
                val view = LayoutInflater.from(mActivity).inflate(R.layout.uc_country_item_choos, viewGroup, false)
                return CountryDataHolder(mActivity, view)
            }
            else ->{
                val view = LayoutInflater.from(mActivity).inflate(R.layout.uc_country_title, viewGroup, false)
                return CountryTitleHolder(mActivity, view)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder){
            is CountryDataHolder->{
                convertCountryDataItem(viewHolder, position)
            }
            is CountryTitleHolder->{
                convertCountryTitleItem(viewHolder, position)
            }
        }
    }

    private fun convertCountryDataItem(holder: CountryDataHolder, position: Int){
        val entity = datas[position]
        entity?.let {
            holder.setText(R.id.tv_country, it.name)
            holder.setText(R.id.tv_country_code, it.code)
            // Only type-0 rows get a click listener, so the pinned current country cannot be
            // picked again.
            if(it.type == 0){
                holder.setOnClickListener(R.id.rl_content){
                    // The choice is written to MMKV first, then the same entity is returned
                    // through the result intent.
                    MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_CHOOSED_COUNTRY, GsonUtil.toJson(entity))
                    val data = Intent()
                    data.putExtra("choseCountry",entity as Serializable)
                    mActivity.setResult(1001,data)
                    mActivity.finish()
                }
            }
        }
    }
    private fun convertCountryTitleItem(holder: CountryTitleHolder, position: Int){
        val entity = datas[position]
        entity?.let {
            holder.setText(R.id.tv_country_title, it.initial)
        }
    }


    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        // The entity's type is returned unchanged, so any value other than 0 or 1 falls into the
        // header branch of onCreateViewHolder.
        return datas[position].type
    }

    class CountryDataHolder(context: Context, itemView: View):ViewHolder(context, itemView){

    }
    class CountryTitleHolder(context: Context, itemView: View):ViewHolder(context, itemView){

    }
}
