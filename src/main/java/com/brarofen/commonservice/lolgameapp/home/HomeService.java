/*
 * ARouter-provided contract to start the home Activity or fetch its current instance.
 */
package com.brarofen.commonservice.lolgameapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface HomeService extends IProvider {

    void startHomeActivity();

    Activity obtainHomeActivity();

}
