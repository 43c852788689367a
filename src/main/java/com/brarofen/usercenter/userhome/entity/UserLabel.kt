/*
 * Holds one user label: its id, name and item type code.
 */
package com.brarofen.usercenter.userhome.entity

data class UserLabel (val label_id:Int, val label_name:String, val itemType:Int)
