/*
 * Empty marker interfaces for MVP presenters and views.
 */
package com.brarofen.android.ui.contract;

/**
 * 基础接口类
 */
public class BaseMvpContract {

    public interface BaseMvpPresent {

    }

    public interface BaseMvpView {

    }
}
