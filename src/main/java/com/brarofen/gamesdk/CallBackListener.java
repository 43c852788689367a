package com.brarofen.gamesdk;

/**
 * Listener handed to PurchaseManager.createOrderId for the order it creates.
 */
public interface CallBackListener<T> {
}
