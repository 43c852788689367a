package com.brarofen.android.widget.convenientbanner.holder;

/** Gives a new holder for each banner page. */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
