package org.lanbenex.giftlibrary;

/**
 * Told by GiftControl when a left-side gift has finished showing.
 */
public interface LeftGiftBack {
    void finishCurrentLeftGiftAnimation();
}
