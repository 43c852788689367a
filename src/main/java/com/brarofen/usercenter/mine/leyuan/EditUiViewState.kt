/*
 * Immutable state holder for an edit-profile screen: profile and card data, avatar and photo
 * upload results, delete and update outcomes, and modify parameters, each defaulting to null,
 * false, -1 or empty.
 */
package com.brarofen.usercenter.mine.leyuan

import com.brarofen.usercenter.mine.entity.ModifyUserInfoParams
import com.brarofen.usercenter.mine.entity.NewCardBean
import com.brarofen.usercenter.mine.entity.UploadUserAvatarEntity
import com.brarofen.usercenter.mine.entity.UploadUserPhotoEntity
import com.brarofen.usercenter.mine.entity.UserProfileEntity

data class EditUiViewState(
    val userProfileEntity: UserProfileEntity? = null,
    val newCardBean: NewCardBean? = null,
    val isSuccessReq: Boolean = false,
    val uploadUserAvatarEntity: UploadUserAvatarEntity? = null,
    val uploadUserPhotoEntity:UploadUserPhotoEntity?=null,
    val deletePhoto:Boolean?=null,
    val deletePhotoPosition:Int=-1,
    val updateAllInfo:Boolean?=null,
    val updateAllInfoName:String="",
    val params:ModifyUserInfoParams?=null,
    val paramsSuccess:Boolean=false,
    val sampleProfileSuccess:Boolean?=null,
    val sampleProfile:String=""
)
