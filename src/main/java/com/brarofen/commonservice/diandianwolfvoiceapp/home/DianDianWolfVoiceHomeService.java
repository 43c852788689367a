/*
 * Voice-app ARouter provider matching the first two methods of DianDianWolfHomeService.
 */
package com.brarofen.commonservice.diandianwolfvoiceapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DianDianWolfVoiceHomeService  extends IProvider {

    void startHomeActivity();

    Activity obtainHomeActivity();

}
