/*
 * Shows a searchable country list and lets the user pick one. initData builds datas: the passed-in
 * or stored current country is tagged type 1 at the top, followed by every country from
 * CountrysDataUtils, with a type-2 header entry inserted whenever the initial changes. currDatas
 * is the list the adapter renders. The search watcher replaces its contents with either the full
 * datas or a filtered copy with new headers, then notifies the adapter. Because the activity and
 * the adapter share that one list instance, changing it in place and notifying is what refreshes
 * the screen.
 */
package com.brarofen.usercenter.setting.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.entity.CountryEntity
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.CountrysDataUtils
import com.brarofen.usercenter.R

class CountryChoosedActivity : BaseAppActivity() {
    private lateinit var fl_back: FrameLayout
    private lateinit var edit_country:EditText
    private lateinit var recyclerView:RecyclerView
    /**
     * Unfiltered display list, built once in initData and restored whenever the search box is
     * emptied.
     */
    private val datas = ArrayList<CountryEntity>()
    /**
     * Handed to CountrysAdapter and only ever cleared and refilled, never reassigned, so the
     * adapter always sees its current contents.
     */
    private val currDatas = ArrayList<CountryEntity>()
    private var adapter:CountrysAdapter? = null
    /**
     * Raw country list without headers, loaded in initData and loaded again by the search only if
     * it is still null.
     */
    private var defaultData :List<CountryEntity>?= null

    override fun getContentViewId(): Int {
        return R.layout.uc_activity_countrys
    }

    override fun initViews() {
        super.initViews()
        fl_back = findViewById(R.id.fl_back)
        edit_country = findViewById(R.id.edit_country)
        recyclerView = findViewById(R.id.recyclerView)
        initRecycleView()
    }

    private fun initRecycleView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = null
        recyclerView.isNestedScrollingEnabled = false
        adapter = CountrysAdapter(this,currDatas)
        recyclerView.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        fl_back.setOnClickListener {
            finish()
        }
        edit_country.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //搜索
                var strKey = s?.toString()?:""
                // Skips refiltering when the text equals the last handled query; lastStr starts
                // empty, so clearing an already empty box does nothing.
                if(lastStr==strKey){
                    return
                }
                // An empty query restores datas, including the pinned current country; a non-empty
                // query filters only defaultData, so the pinned entry disappears while searching.
                if(s?.toString()?.length==0){
                    currDatas.clear()
                    currDatas.addAll(datas)
                }else{
                    if(defaultData == null){
                        defaultData = CountrysDataUtils.getCountrysData()
                    }
                    var lastInitial = ""
                    val searchData = ArrayList<CountryEntity>()
                    defaultData?.forEach {
                        // Case-sensitive substring match on name or code; for example, the query
                        // "86" keeps every country whose code contains 86.
                        if(it.name.contains(strKey)||it.code.contains(strKey)){
                            // Headers are added only for initials that have a match, so a letter
                            // with no hits gets no title row; this relies on defaultData being
                            // grouped by initial, otherwise one letter can get several headers.
                            if(lastInitial!=it.initial){
                                lastInitial = it.initial
                                val titleEntity = CountryEntity()
                                titleEntity.type = 2
                                titleEntity.initial = lastInitial
                                searchData.add(titleEntity)
                            }
                            searchData.add(it)
                        }
                    }
                    currDatas.clear()
                    currDatas.addAll(searchData)
                }
                adapter?.notifyDataSetChanged()
                lastStr = strKey
            }

        })
    }
    private var lastStr = ""
    override fun initData() {
        super.initData()
        // A country passed in by the caller takes precedence over the one from
        // CountrysDataUtils.getCurrCountry.
        val currCountry = intent.getSerializableExtra("choseCountry") as? CountryEntity
        val myCountry = currCountry?:CountrysDataUtils.getCurrCountry()
        if(myCountry!=null){
            // Type 1 makes the adapter use the chosen-country layout with no click listener; this
            // sets the type on the entity object itself.
            myCountry.type = 1
            datas.add(myCountry)
        }
        defaultData = CountrysDataUtils.getCountrysData()
        datas.addAll(getShowDatas(defaultData))
        currDatas.clear()
        currDatas.addAll(datas)
        adapter?.notifyDataSetChanged()
    }

    // Inserts a title entry before each run of countries sharing the same initial
    private fun getShowDatas(countrysData: List<CountryEntity>?): java.util.ArrayList<CountryEntity> {
        // For initials A, A, B the result is header A, A, A, header B, B; the first item gets a
        // header unless its initial is empty, since lastInitial starts empty.
        val result = ArrayList<CountryEntity>()
        var lastInitial = ""
        countrysData?.forEach {
            if(lastInitial!=it.initial){
                lastInitial = it.initial
                val titleEntity = CountryEntity()
                titleEntity.type = 2
                titleEntity.initial = lastInitial
                result.add(titleEntity)
            }
            result.add(it)
        }
        return result
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
