/*
 * Binds a TopicDetailsContract view to BaseMvpPresenter with the given context; initView is empty
 * and no other behavior is added.
 */
package com.brarofen.group.presenter;

import android.content.Context;
import android.view.View;

import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.group.model.TopicDetailsContract;

public class TopicDetailsPresent extends BaseMvpPresenter<TopicDetailsContract.View> implements TopicDetailsContract.Present {
    public TopicDetailsPresent(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {

    }
}
