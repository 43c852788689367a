/*
 * ARouter-provided contract exposing one factory that returns the pictures-mode Fragment.
 */
package com.brarofen.commonservice.musicapp.alivc;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AlivcService extends IProvider {


    Fragment obtainPicsModeFragment();


}
