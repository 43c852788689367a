/*
 * Groups activity, people-search and nav lists with an integer activityList_to field.
 */
package com.brarofen.group.bean

data class HomeRecomendData(
    val activityList: List<ActivityBean>,
    val peopleSearch: List<PeopleSearchBean>,
    val indexnav: List<NavBean>,
    val activityList_to: Int
)
