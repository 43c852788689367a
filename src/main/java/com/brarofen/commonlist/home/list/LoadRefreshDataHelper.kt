/*
 * Shared string key constants, each defined with a value equal to its own name.
 */
package com.brarofen.commonlist.home.list

const val SUB_NAVID_EXT = "SUB_NAVID_EXT"

const val H5_URL = "H5_URL"

const val TAG_TYPE_EXT = "TAG_TYPE_EXT"

const val ACTIVITY_LAB_ID = "ACTIVITY_LAB_ID"

const val NAVID_EXT = "NAVID_EXT"
